/*
 * Classifies the sentences in every CSV file under a start directory and writes each prediction
 * back into that file. run starts a recursive walk in iterate, which hands each file whose name
 * ends in "csv" to processFile. processFile reads every record, calls classifySentence on column 0
 * with column 1 as the section title, and rewrites the file with the result as a fifth column. The
 * constructor trains two WekaClassifier instances with the same algorithm: one is used when the
 * section title maps to a known category, the other when it does not.
 */
package cytavex.classifier;

import com.csvreader.CsvReader;
import com.csvreader.CsvWriter;

import cytavex.data.CategoryMapper;

import generalutils.Normalizer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PMCSentencesClassifier {
	
	private String startDirectory;
	private WekaClassifier classifierWithOriginal;
	private WekaClassifier classifierWithoutOriginal;
	private Normalizer normalizer;
	private CategoryMapper mapper;
	
	/**
	 * Both classifiers are trained here, so construction is slow and throws a RuntimeException if
	 * either ARFF file cannot be loaded or trained on; tense features are off for both, so the
	 * grammar location is left empty.
	 */
	public PMCSentencesClassifier(String startDirectory, 
			String arffFileWithOriginalCategory, 
			String arffFileWithoutOriginalCategory, 
			String classifierName) {
		
		this.startDirectory = startDirectory;
		
		classifierWithOriginal = new WekaClassifier(
				arffFileWithOriginalCategory,
				false,
				"", 
				classifierName);
		
		classifierWithoutOriginal = new WekaClassifier(
				arffFileWithoutOriginalCategory,
				false, 
				"",
				classifierName);
		
		normalizer = new Normalizer(true,true,false,false,false,true);
		mapper = new CategoryMapper();
	}
	
	public void run() {
		
		iterate(startDirectory);
	}
	
	public void iterate(String file) {
		
		File f = new File(file);
		
		if (f.isDirectory()) {
			
			for (File f1 : f.listFiles()) {
				
				iterate(f1.getAbsolutePath());
			}
		}
		else {
			
			// A failure on one file is printed and the walk goes on with the next file.
			try {
				
				if (file.endsWith("csv")) {
					System.out.println("Processing file: " + file);
					processFile(file);
				}
			}
			catch (Exception ex) {
				
				ex.printStackTrace();
			}
		}
	}
	
	public void processFile(String fileName) {
		
		try {
			
			Date d = new Date();
			System.out.println("Start time: ");
			System.out.println("    " + d.toString());
			System.out.println("    " + d.getTime());
			
			CsvReader reader = new CsvReader(fileName);
			
			// All records are held in memory before the writer opens, because the writer targets
			// the same path and would otherwise truncate the file still being read.
			List<String[]> writeLines = new ArrayList<String[]>();
			while (reader.readRecord()) {
				
				// Only columns 0 to 3 are copied, so any column beyond the fourth, including an
				// earlier prediction, is replaced by the new one.
				String[] writeLine = new String[5];
				writeLine[0] = reader.get(0);
				writeLine[1] = reader.get(1);
				writeLine[2] = reader.get(2);
				writeLine[3] = reader.get(3);
				
				// Column 0 is the sentence and column 1 its original section title.
				double classifiedCategory = classifySentence(writeLine[0], writeLine[1]);
				
				// Stored as the class index in double form, for example "2.0", or "-1.0" when
				// classification failed.
				writeLine[4] = (classifiedCategory + "");
				writeLines.add(writeLine);
			}
			reader.close();
			
			CsvWriter writer = new CsvWriter(fileName);
			for (String[] line : writeLines) {
				
				writer.writeRecord(line);
			}
			writer.close();
			
			d = new Date();
			System.out.println("End Time");
			System.out.println("    " + d.toString());
			System.out.println("    " + d.getTime());
		}
		catch (Exception ex) {
			
			ex.printStackTrace();
		}
	}
	
	public double classifySentence(String sentence, String originalImrad) {
		
		// A title such as "Materials and Methods" maps to 1 and goes to the classifier trained
		// with the original category; -1 (unmatched or tied) and -2 (abbreviations) go to the
		// other one.
		int originalCategory = mapper.getMappedCategory(originalImrad);
		if (originalCategory >= 0) {
			
			return classifierWithOriginal.classify(
					sentence,
					normalizer.normalize(sentence), 
					originalCategory, 
					false);
		}
		return classifierWithoutOriginal.classify(
				sentence, 
				normalizer.normalize(sentence), 
				originalCategory, 
				false);
	}
	
	/**
	 * Same routing as the title overload, for callers that have already mapped the section with
	 * mappedCategory.
	 */
	public double classifySentence(String sentence, int originalCategory) {
		
		if (originalCategory >= 0) {
			
			return classifierWithOriginal.classify(
					sentence,
					normalizer.normalize(sentence), 
					originalCategory, 
					false);
		}
		return classifierWithoutOriginal.classify(
				sentence, 
				normalizer.normalize(sentence), 
				originalCategory, 
				false);
	}
	
	public int mappedCategory(String section) {
		
		return mapper.getMappedCategory(section);
	}
	
	public WekaClassifier getClassifierWithOriginal() {
		
		return classifierWithOriginal;
	}
	public WekaClassifier getClassifierWithoutOriginal() {
		
		return classifierWithoutOriginal;
	}
	public CategoryMapper getMapper() {
		
		return mapper;
	}

	public static void main(String[] args) {
		
		PMCSentencesClassifier psc = new PMCSentencesClassifier("/home/jdoe/projects/automatic_summarization/summarization_program/data/summarization_result/summaries/1586194/",
				"/home/jdoe/projects/full_text_classifier/data/annotation_no_tense.arff",
				"/home/jdoe/projects/full_text_classifier/data/annotation_no_tense_no_original_category.arff",
				"weka.classifiers.bayes.NaiveBayesMultinomial");
		
		psc.run();
	}
}
