/*
 * Trains a Weka classifier on an ARFF file and predicts a class for single sentences. The
 * constructor loads the file, takes the last attribute as the class, caches the attribute list and
 * trains on all rows. Each classify call then builds one Instance against that header and sets
 * every attribute from the sentence: one-hot flags for original categories 0 to 3, optional tense
 * flags, and 1 or 0 for whether the attribute name is in the tokenizer's word set. The prediction
 * comes back as a class index in double form, with -1.0 when any exception occurs during
 * classification.
 */
package cytavex.classifier;

import cytavex.datacollector.SentenceTenseGetter;

import generalutils.TermTokenizer;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import weka.classifiers.Classifier;
import weka.core.Attribute;
import weka.core.Instance;
import weka.core.Instances;

/**
 * A class which classifies text as one of background, method result and discussion
 */

public class WekaClassifier implements Serializable {
	
	Classifier classifier;
	/**
	 * Kept after training as the header for new instances, which need it for attribute definitions
	 * and the class index.
	 */
	Instances data;
	int numAttributes;
	List<Attribute> attributes;
	TermTokenizer tokenizer;
	SentenceTenseGetter tenseGetter;
	
	public static int[] nGrams = new int[]{1, 2, 3};
	
	public WekaClassifier(String arffFile, boolean useTenses, String grammerLocation) {
		
		this(arffFile, useTenses, grammerLocation, "weka.classifiers.functions.SMO");
	}
	public WekaClassifier(String arffFile, boolean useTenses, String grammerLocation, String classifierName) {
		
		try {
			 
			classifier = Classifier.forName(classifierName, new String[0]);
			
			tokenizer = new TermTokenizer(nGrams);
			data = new Instances(new BufferedReader(
					new FileReader(arffFile)));
			numAttributes = data.numAttributes();
			data.setClassIndex(numAttributes-1);
			
			attributes = new ArrayList<Attribute>(numAttributes);
			for (int i=0; i<numAttributes; i++) {		
				
				attributes.add(data.attribute(i));
			}	

			
			// Trains on the whole ARFF file. If loading or training throws, construction fails with
			// that error.
			classifier.buildClassifier(data);
			
			// The tense getter is only created here, so the four-argument classify with useTenses
			// true needs an instance built with useTenses true.
			if (useTenses) {
				
				tenseGetter = new SentenceTenseGetter(grammerLocation);
			}
		} catch (Exception ex) {
			
			throw new RuntimeException(ex);
		}
	}
	
	//this is where I return the prediction
	public double classify(String originalSentence, String sentence, int originalCategory, 
			boolean presentTense, boolean pastTense) {
		
		// Takes tense flags from the caller instead of parsing them, and sets the tense attributes
		// as the numbers 1.0 or 0.0, where the other overload sets them by the labels "true" and
		// "false".
		try {
			
			Set<String> wordSet = tokenizer.getTextWordSet(sentence);
			Instance instanceToClassify = new Instance(numAttributes);
			instanceToClassify.setDataset(data);
			
			for (Attribute attribute : attributes) {//attributes is the list of attribute columns in the .arff file
				String attributeName = attribute.name();							
				
				// Each original_category_N flag is 1 only when originalCategory equals N, so a
				// negative category leaves all four at 0.
				if (attributeName.equalsIgnoreCase("original_category_0")) {
					
					instanceToClassify.setValue(attribute, originalCategory == 0 ? 1 : 0);
				}
				else if (attributeName.equalsIgnoreCase("original_category_1")) {
					
					instanceToClassify.setValue(attribute, originalCategory == 1 ? 1 : 0);
				}
				else if (attributeName.equalsIgnoreCase("original_category_2")) {
					
					instanceToClassify.setValue(attribute, originalCategory == 2 ? 1 : 0);
				} 
				else if (attributeName.equalsIgnoreCase("original_category_3")) {
					
					instanceToClassify.setValue(attribute, originalCategory == 3 ? 1 : 0);
				} 
				else if (attributeName.equalsIgnoreCase("present_tense")) {
									
					instanceToClassify.setValue(attribute, presentTense ? 1.0 : 0.0);					
				}
				else if (attributeName.equalsIgnoreCase("past_tense")) {
					
					instanceToClassify.setValue(attribute, pastTense ? 1.0 : 0.0);
				}			
				else if (wordSet.contains(attributeName)) {
					instanceToClassify.setValue(attribute, 1);
				}
				else {
					
					instanceToClassify.setValue(attribute, 0.0);
				}
			}
			
			//tldr instanceToClassify is all of the features/terms/whatever-you-call-them that the algo matches up with
			//the labels from the training data			
			
			return classifier.classifyInstance(instanceToClassify);
		
		} catch (Exception ex) {
			
			ex.printStackTrace();
		}
		
		return -1.0;
		
	}
	
	/**
	 * Passes category 0, so original_category_0 is set to 1 on every call, and leaves tenses off.
	 */
	public double classifySimple(String normalizedText) {
		
		return classify("", normalizedText, 0, false);
	}
	
	/**
	 * Used by PMCSentencesClassifier with normalized text for the term lookup; the original
	 * sentence is only read when useTenses is true, where it is parsed for present and past tense.
	 */
	public double classify(String originalSentence, String normalizedSentence, int originalCategory, 
			boolean useTenses) {
		
		try {
			
			Set<String> wordSet = tokenizer.getTextWordSet(normalizedSentence);
			Instance instanceToClassify = new Instance(numAttributes);
			instanceToClassify.setDataset(data);
			boolean[] tenses = new boolean[]{false, false};
			if (useTenses) {
				tenses = tenseGetter.parse(originalSentence);
			}
			for (Attribute attribute : attributes) {
				String attributeName = attribute.name();			
				
				if (attributeName.equalsIgnoreCase("original_category_0")) {
					instanceToClassify.setValue(attribute, originalCategory == 0 ? 1 : 0);
				}
				else if (attributeName.equalsIgnoreCase("original_category_1")) {
					
					instanceToClassify.setValue(attribute, originalCategory == 1 ? 1 : 0);
				}
				else if (attributeName.equalsIgnoreCase("original_category_2")) {
					
					instanceToClassify.setValue(attribute, originalCategory == 2 ? 1 : 0);
				} 
				else if (attributeName.equalsIgnoreCase("original_category_3")) {
					
					instanceToClassify.setValue(attribute, originalCategory == 3 ? 1 : 0);
				} 
				else if (useTenses && attributeName.equalsIgnoreCase("present_tense")) {
					// Sets the nominal value by label, since tenses[0] + "" gives "true" or
					// "false".
					instanceToClassify.setValue(attribute, tenses[0] + "");
				}
				else if (useTenses && attributeName.equalsIgnoreCase("past_tense")) {
					instanceToClassify.setValue(attribute, tenses[1] + "");
				}			
				else if (wordSet.contains(attributeName)) {
					
					instanceToClassify.setValue(attribute, 1.0);
				}
				else {
					instanceToClassify.setValue(attribute, 0.0);
				}
			}
			
			// this is where instances have their categories predicted
			return classifier.classifyInstance(instanceToClassify);
			
		} catch (Exception ex) {
			
			ex.printStackTrace();
		}
		
		return -1.0;
		
	}
	
	/**
	 * Trains with the default SMO classifier and tenses off, then prints the predicted class for
	 * one normalized sentence with original category 1.
	 */
	public static void main(String[] args) {
		
		WekaClassifier wc = new WekaClassifier("C:/Documents and Settings/jsmith/My Documents/Projects/full_text_classifier/java_programs/full_text_classifier/data/annotation_no_tense.arff",
				false, "C:/Documents and Settings/jsmith/My Documents/java_libraries/stanford-parser-2008-10-26/englishPCFG.ser.gz");
		
		System.out.print(wc.classify("Data was collected.", "circulating nucleosomes were significantly p#NuMBeR 0.05 higher in untreated patients with intestinal manifestations of wd as compared to patients with crohns disease fig 2b", 1, false));
	}
}
