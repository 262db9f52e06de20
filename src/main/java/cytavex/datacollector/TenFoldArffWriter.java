package cytavex.datacollector;

import cytavex.data.SentenceData;

import java.util.List;

/**
 *
 * Script to separately build the ARFF files used by the cross validation script.
 * 
 */
public class TenFoldArffWriter {

    /**
     * Directory to write the resulting ARFF files to.
     */
    private String arffDirectory;
    private String trainingBaseDirectory;
    private String miFile;
    private int numFeaturesToUse;
    private boolean useOriginalCategory;
    private boolean useTenses;

    /**
     * Constructor.
     * @param arffDirectory
     * @param trainingBaseDirectory
     * @param miFile
     * @param numFeaturesToUse
     * @param useOriginalCategory
     * @param useTenses
     */
    public TenFoldArffWriter(String arffDirectory, String trainingBaseDirectory, String miFile, int numFeaturesToUse,
            boolean useOriginalCategory, boolean useTenses) {
        this.arffDirectory = arffDirectory;
        this.trainingBaseDirectory = trainingBaseDirectory;
        this.miFile = miFile;
        this.numFeaturesToUse = numFeaturesToUse;
        this.useOriginalCategory = useOriginalCategory;
        this.useTenses = useTenses;
    }

    /**
     * Creates a directory to store the arff files and writes an arff file for each
     * fold.
     */
    public void run() {
        // File.mkdir creates only the last path element, so the base fold directory must already
        // exist, as made by TenFoldCreator.
        TenFoldCreator.ensureDirectoryExists(arffDirectory);
        // Exactly ten folds, matching the fold_0 to fold_9 directories that TenFoldCreator writes.
        for (int i = 0; i < 10; i++) {
            System.out.println("Writing fold " + i);
            runFold(i);
        }
    }

    /**
     * Builds a single arff file.
     * @param fold
     */
    public void runFold(int fold) {
        try {
            // Only the training split is turned into ARFF here; test.txt is not read.
            List<SentenceData> sdList = SentenceDataReader.readSentenceData(trainingBaseDirectory + "fold_" + fold + "/" + "training.txt");
            
            ARFFWriter writer = new ARFFWriter();
            writer.writeARFF(arffDirectory + "fold_" + fold + ".arff", sdList, miFile, numFeaturesToUse, useOriginalCategory, useTenses);            
        }
        catch (Exception ex) {
            // A failing fold is only printed, and the remaining folds are still written.
            ex.printStackTrace();
        }
    }

    /**
     * Builds and runs the class.
     * @param args
     */
    public static void main(String[] args) {
        String miFile = "C:/Documents and Settings/jdoe/My Documents/Projects/full_text_classifier/data/mutual_information/annotated_2000_chi.txt";
        String baseDirectory = "C:/Documents and Settings/jdoe/My Documents/Projects/full_text_classifier/data/sentence_datas/annotated_2000.csv_10_folds/";
        // This writes to arff_dir_chi/, so the arff_dir/ used by SubsetPerformaceGetter is left as
        // it is.
        TenFoldArffWriter tfaw = new TenFoldArffWriter(baseDirectory + "arff_dir_chi/", baseDirectory, miFile, 2500, true, true);
        tfaw.run();
    }
    
}
