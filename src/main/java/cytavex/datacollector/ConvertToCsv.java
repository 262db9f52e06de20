package cytavex.datacollector;

import cytavex.data.SentenceData;

import generalutils.FileOperations;
import generalutils.Normalizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 *
 * This script parses sentence testing/training data and generates a CSV file
 * for use by subsequent scripts.
 * 
 */
public class ConvertToCsv {

    // File names for the four sentence categories.
    public static String backgroundFile = "background.txt";
    public static String methodsFile = "methods.txt";
    public static String resultsFile = "results.txt";
    /**
     * The file name is plural while the category label passed in run is "conclusion".
     */
    public static String conclusionFile = "conclusions.txt";

    // Stores the base directory for the folder containing the strings.
    private String directory;

    // The number of lines to pull from each file.
    private int numLinesPerFile;

    // File to write output of script to.
    private String fileToWrite;

    // List to hold the strings before writing.
    private List<SentenceData> sentenceDatas;

    // Temporary reference to the generated sentence data.
    private SentenceData sentenceData;

    // Normalizer - normalize to remove unnecessary features.
    private Normalizer normalizer;

    /**
     * Constructor
     * @param directory  Directory the category files are in.
     * @param numLinesPerFile    Number of lines to pull from each file.
     * @param fileToWrite    Where the list maintained by this class is written.
     */
    public ConvertToCsv(String directory, int numLinesPerFile, String fileToWrite) {
        // The directory is joined directly with the file names, so it must end with a separator.
        this.directory = directory;
        this.numLinesPerFile = numLinesPerFile;
        this.fileToWrite = fileToWrite;

        sentenceDatas = new ArrayList<SentenceData>();
        // Only the last of the six Normalizer flags is enabled here, unlike the reader used for
        // database data.
        normalizer = new Normalizer(false, false, false, false, false, true);
    }

    /**
     * Writes the prepared data to the file.
     */
    public void run() {
        // Runs on all four category files.
        runFile(directory + backgroundFile, "background");
        // Categories are appended in this fixed order and never shuffled together, so the output
        // lists all background rows first, then methods, results and conclusion.
        runFile(directory + methodsFile, "methods");
        runFile(directory + resultsFile, "results");
        runFile(directory + conclusionFile, "conclusion");

        // Writes the list to the output file.
        SentenceDataWriter.writeSentenceData(fileToWrite, sentenceDatas);
    }

    /**
     * Parses lines from a specified category file and converts them into SentenceData objects.
     * @param fileName    File to be parsed
     * @param category   Category the sentences in this file are classified under.
     */
    public void runFile(String fileName, String category) {
        try {
            // Read the file in into an ArrayList.
            ArrayList<String> fileLines = FileOperations.readFile(fileName);

            // Shuffle the strings in the ArrayList.
            Random r = new Random(1);
            // A fresh Random(1) per file makes the shuffle, and so the chosen subset, repeat
            // exactly for the same file contents.
            Collections.shuffle(fileLines, r);

            String sentence = "";
            int i = 0;
            for (String line : fileLines) {              
                try {
                    // The sentence is the text after the first '|'. Because split drops trailing
                    // empty strings, a line like "a|" fails here just like a line with no '|'.
                    // Either case prints the file and line and ends the whole program with status
                    // 1.
                    sentence = line.split("\\|")[1];
                }
                catch (Exception ex) {
                    System.out.println(fileName);
                    System.out.println(line);
                    System.exit(1);
                }
                
                // Initialize the object with the original un-normalized data.
                sentenceData = new SentenceData(sentence);

                // Get the normal normalized data.
                sentenceData.setNormalizedSentence(normalizer.normalize(sentence));

                // Set the category and add to the list.
                sentenceData.setAssignedCategory(category);
                sentenceDatas.add(sentenceData);

                // Stop if necessary number of lines have been parsed.
                i++;
                // The count is checked after adding, so each file gives at most numLinesPerFile
                // lines. A value of 0 or below still takes one line. A shorter file gives all of
                // its lines.
                if (i >= numLinesPerFile) {
                    break;
                }
            }
        }
        catch(Exception ex) {
            // If reading a file fails, that category adds no rows and the remaining files are
            // still processed.
            ex.printStackTrace();
        }        
    }

    /**
     * Builds and runs the class.
     * @param args
     */
    public static void main(String[] args) {
        //make and run the converter
        ConvertToCsv ctc = new ConvertToCsv("C:/Documents and Settings/jdoe/My Documents/Projects/full_text_classifier/data/full_text_sentences_2/", 2000,
                "C:/Documents and Settings/jdoe/My Documents/Projects/full_text_classifier/data/sentence_datas/full_text_2000.csv");
        ctc.run();
    }
}
