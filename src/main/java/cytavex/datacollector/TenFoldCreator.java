package cytavex.datacollector;

import generalutils.FileOperations;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Creates files for ten fold cross-validation.
 * 
 */
public class TenFoldCreator {

    /**
     * The lines to be used for the ten fold cross-validation.
     */
    private ArrayList<String> lines;

    /**
     * Cumulative list of the training data needed for this fold.
     */
    private ArrayList<String> currentFoldTraining;

    /**
     * Cumulative list of the test data needed for this fold.
     */
    private ArrayList<String> currentFoldTest;

    /**
     * Total number of lines to be used for both training and test.
     */
    private int numLines;

    /**
     * Each fold's size.
     */
    private int eachFold;

    /**
     *  Index into various data structures.
     */
    private int index;

    private int lastIndex;

    private String fName;
    private String dir;
    
    /**
     * Sets up the various variables and starts distributing to various folds.
     * @param directory
     * @param fileName
     * @param numLinesToCollect
     * @param seed
     */
    public void run(String directory, String fileName, int numLinesToCollect, int seed) {
        try {
            fName = fileName;
            dir = directory;

            lines = new ArrayList<String>();
            ArrayList<String> fileLines = FileOperations.readFile(directory + fileName);

            // Shuffle the strings in the ArrayList.
            Random r = new Random(seed);
            // The same seed and file always give the same split.
            Collections.shuffle(fileLines, r);

            for (int i = 0; i < fileLines.size(); i++) {
                // A negative count never equals an index, so all lines are kept; 0 keeps none.
                if (i == numLinesToCollect) {
                    break;
                }
                lines.add(fileLines.get(i));
            }

            numLines = lines.size();
            // Example: 2005 lines gives 200.5, rounded to 201. Folds 0 to 8 then take 201 each
            // (1809 lines) and fold 9 takes the remaining 196. With 15 lines the size rounds to 2,
            // so fold 7 gets 1 line and folds 8 and 9 get none.
            eachFold = (int) Math.round(numLines / 10.0);

            currentFoldTraining = new ArrayList<String>();
            currentFoldTest = new ArrayList<String>();

            // Only the last path element is created, so the data directory must already exist.
            ensureDirectoryExists(dir + fName + "_10_folds");
            
            for (int i = 0; i < 10; i++) {
                ensureDirectoryExists(dir + fName + "_10_folds/fold_" + i);
                writeFold(i);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }        
    }

    /**
     * Writes to file the training and test data for a specific fold.
     * @param foldNumber
     */
    public void writeFold(int foldNumber) {
        
        // The lists are reused across folds, so they are cleared to keep earlier folds out.
        currentFoldTraining.clear();
        currentFoldTest.clear();

        // Every call rescans all lines from the start. Fold k's test set is the k-th block and its
        // training set is every other line.
        index = 0;
        lastIndex = 0;
        
        for (int i = 0; i < 9; i++) {

            // Rounded fold sizes may exceed the number of lines for small inputs.
            while (index < (lastIndex + eachFold) && index < numLines) {
                if (i == foldNumber) {
                    currentFoldTest.add(lines.get(index));
                }
                else {
                    currentFoldTraining.add(lines.get(index));
                }
                index++;
            }
            lastIndex = index;
        }

        // The last block takes every remaining line, absorbing the rounding remainder.
        int i = 9;
        while (index < numLines) {
            if (i == foldNumber) {
                currentFoldTest.add(lines.get(index));
            }
            else {
                currentFoldTraining.add(lines.get(index));
            }
            index++;
        }

        try {
            FileOperations.writeFile(dir + fName + "_10_folds/fold_" + foldNumber + "/training.txt", currentFoldTraining);
            FileOperations.writeFile(dir + fName + "_10_folds/fold_" + foldNumber + "/test.txt", currentFoldTest);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a directory in case it doesn't exist.
     * @param dir
     */
    public static void ensureDirectoryExists(String dir) {
        File directory = new File(dir);
        if (!directory.exists()) {
            // Only the last path element is created; the parent must already exist.
            directory.mkdir();
        }
    }

    /**
     * Builds and runs the class.
     * @param args
     */
    public static void main(String[] args) {
        TenFoldCreator tfc = new TenFoldCreator();
        tfc.run("C:/Documents and Settings/jdoe/My Documents/Projects/full_text_classifier/data/sentence_datas/", "annotated_2000.csv", -1, 1);
    }
}
