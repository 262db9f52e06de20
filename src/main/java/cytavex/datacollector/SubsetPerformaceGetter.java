package cytavex.datacollector;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Script to calculate the performance on various subsets of the training data.
 * 
 */
public class SubsetPerformaceGetter {

    /**
     * The number of sentences of to be used as the training data. A number of
     * -1 implies using all the training data.
     */
    private int numSentences;

    /**
     * Should the information in regards to the the use of tenses be added to the
     * features used by the model.
     */
    private boolean useTenses;

    /**
     * Whether the original category of each sentences should be used as a feature
     * for the model.
     */
    private boolean useOriginalCategory;

    /**
     * The number of features to be used by the model.
     */
    private int numberFeatures;

    /**
     * Directory where the CSV file is located.
     */
    private String directory;
    /**
     * Name of the CSV file to extract the training and test data from.
     */
    private String fileName;

    private String baseDirectory;
    private String arffDirectory;

    /**
     * Keeps track of the accuracies from the various runs.
     */
    private List<Double> accuracies;
    private String miFile;
    
    /**
     * Constructor.
     * @param numSentences
     * @param useTenses
     * @param useOriginalCategory
     * @param numberFeatures
     * @param directory
     * @param fileName
     * @param miFile
     */
    public SubsetPerformaceGetter(int numSentences, boolean useTenses, boolean useOriginalCategory, int numberFeatures,
            String directory, String fileName, String miFile) {
        this.numSentences = numSentences;
        this.useTenses = useTenses;
        this.useOriginalCategory = useOriginalCategory;
        this.numberFeatures = numberFeatures;
        this.directory = directory;
        this.fileName = fileName;
        this.miFile = miFile;
        // This must match the folder TenFoldCreator writes, directory + fileName + "_10_folds/".
        // The three steps below pass their data only through these files.
        baseDirectory = directory + fileName + "_10_folds/";
        arffDirectory = baseDirectory + "arff_dir/";
        accuracies = new ArrayList<Double>();
    }

    /**
     * Calculates the ten fold cross performance on the current data subset
     * and prints the mean.
     */
    public void run() {
        // This runs a single repetition. A higher bound would rerun the whole pipeline with seeds
        // 1, 2, … and overwrite the same fold and arff files each time.
        for (int i = 0; i < 1; i++) {
            runTime(i);
        }
        double mean = TenFoldCrossValidator.getMean(accuracies);
        double standardDeviation = TenFoldCrossValidator.getStandardDeviation(accuracies, mean);
        System.out.println("(" + numSentences + ") Mean: " + mean + " " + "+/- " + standardDeviation);
    }

    /**
     * Runs a single ten fold creation, arff writing, and cross validation.
     * @param time
     */
    private void runTime(int time) {
        // Creates the various training and test subsest for the ten fold
        // cross validation.
        TenFoldCreator creator = new TenFoldCreator();
        // The seed is time + 1, so the first run shuffles with seed 1, the same as
        // TenFoldCreator's own main.
        creator.run(directory, fileName, numSentences, time + 1);

        // Builds the arff files for the weka packages from the training folds.
        TenFoldArffWriter arffWriter = new TenFoldArffWriter(arffDirectory, baseDirectory, miFile, numberFeatures,
                useOriginalCategory, useTenses);
        // This reads the training.txt files the creator just wrote, so it must run after the
        // creator.
        arffWriter.run();

        // Actual model building and cross validation.
        TenFoldCrossValidator crossValidator = new TenFoldCrossValidator(arffDirectory, baseDirectory, useTenses, useOriginalCategory);
        crossValidator.run();
        
        System.out.println("  Time: " + time + " accuracy: " + crossValidator.getOverallAccuracy());
        accuracies.add(crossValidator.getOverallAccuracy());
        
    }

    /**
     * Builds and runs the class.
     * @param args
     */
    public static void main(String[] args) {
        // Passing -1 never matches a line index in TenFoldCreator, so every line of the file is
        // used.
        SubsetPerformaceGetter subset = new SubsetPerformaceGetter(-1, true, true, 2500,
                "C:/Documents and Settings/jdoe/My Documents/Projects/full_text_classifier/data/sentence_datas/",
                "annotated_2000_citation.csv",
                "C:/Documents and Settings/jdoe/My Documents/Projects/full_text_classifier/data/sentence_datas/annotated_2000_citation_mi.txt");
        subset.run();
    }
}
