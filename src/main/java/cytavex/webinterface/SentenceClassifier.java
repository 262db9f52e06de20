/*
 * Classifies one sentence with one of two WekaClassifiers: one used when the sentence's original
 * category is known, one used when it is unknown. The constructor loads both from serialized files
 * under DATA_DIRECTORY. When either file is missing, or loading fails, it first trains both
 * classifiers from ARFF files and writes them out. classify normalizes the sentence and passes
 * both the raw and the normalized text to the chosen classifier. main checks the command-line
 * category, classifies the sentence and prints a category name.
 */
package cytavex.webinterface;

import cytavex.classifier.WekaClassifier;

import generalutils.Normalizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SentenceClassifier {

    // Directory of the ARFF files and serialized models, set with -Dfull_text_classifier.data=DIR/
    public static final String DATA_DIRECTORY = System.getProperty("full_text_classifier.data", "/home/jdoe/projects/full_text_classifier/data/");
    /**
     * Each .dat file holds one serialized WekaClassifier; the ARFF files below are the training
     * data used to rebuild them.
     */
    public static final String ORIGINAL_SERIALIZED = DATA_DIRECTORY + "original_serialized.dat";
    public static final String NO_ORIGINAL_SERIALIZED = DATA_DIRECTORY + "no_original_serialized.dat";
    public static final String ORIGINAL_ARFF = DATA_DIRECTORY + "annotated_2000.arff";
    public static final String NO_ORIGINAL_ARFF = DATA_DIRECTORY + "annotated_2000_no_original.arff";
    public static final String CLASSIFIER = "weka.classifiers.bayes.NaiveBayesMultinomial";
    private WekaClassifier classifierWithOriginal;
    private WekaClassifier classifierWithoutOriginal;
    private Normalizer normalizer;

    public SentenceClassifier() {
        File originalFile = new File(ORIGINAL_SERIALIZED);
        File noOriginalFile = new File(NO_ORIGINAL_SERIALIZED);
        // Both files are rebuilt even if only one is missing, so the two classifiers are trained
        // in the same run.
        if (!originalFile.exists() || !noOriginalFile.exists()) {
            serializeClassifiers();
        }
        // Files written by an incompatible WekaClassifier fail here with an IOException or
        // ClassNotFoundException. The classifiers are then rebuilt once and loaded again; if that
        // load fails too, construction fails.
        if (!loadSerializedClassifiers()) {
            serializeClassifiers();
            if (!loadSerializedClassifiers()) {
                throw new IllegalStateException("Cannot load the classifiers from " + DATA_DIRECTORY);
            }
        }
        normalizer = new Normalizer(true, true, false, false, false, true);
    }

    /**
     * Any category other than 9, including values outside 0 to 3, goes to the classifier trained
     * with the original category; main rejects such values before calling, and it reads the result
     * as a category number.
     */
    public double classify(String sentence, int category) {
        // category 9 means the original section is unknown
        if (category == 9) {
            return classifierWithoutOriginal.classify(sentence,
                    normalizer.normalize(sentence), category, false);
        } else {
            return classifierWithOriginal.classify(sentence,
                    normalizer.normalize(sentence), category, false);
        }
    }

    /**
     * Returns true only when both objects are read; any IOException or ClassNotFoundException is
     * logged and gives false, and try-with-resources closes whichever streams were opened.
     */
    private boolean loadSerializedClassifiers() {
        try (ObjectInputStream fisOriginal = new ObjectInputStream(
                    new FileInputStream(ORIGINAL_SERIALIZED));
            ObjectInputStream fisNoOriginal = new ObjectInputStream(
                    new FileInputStream(NO_ORIGINAL_SERIALIZED))) {
            classifierWithOriginal = (WekaClassifier) fisOriginal.readObject();
            classifierWithoutOriginal = (WekaClassifier) fisNoOriginal.readObject();
            return true;
        } catch (IOException ex) {
            Logger.getLogger(SentenceClassifier.class.getName()).log(Level.SEVERE, null, ex);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(SentenceClassifier.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    /**
     * Trains each classifier without tenses and with an empty grammar location, then writes it. An
     * IOException is logged rather than thrown, so the constructor learns of it only when the next
     * load fails. The finally block closes again any stream already closed in the try.
     */
    private void serializeClassifiers() {
        ObjectOutputStream oosOriginal = null;
        ObjectOutputStream oosNoOriginal = null;
        try {
            WekaClassifier original = new WekaClassifier(
                    ORIGINAL_ARFF, false, "", CLASSIFIER);
            oosOriginal = new ObjectOutputStream(
                    new FileOutputStream(ORIGINAL_SERIALIZED));
            oosOriginal.writeObject(original);
            oosOriginal.close();
            WekaClassifier noOriginal = new WekaClassifier(
                    NO_ORIGINAL_ARFF, false, "", CLASSIFIER);
            oosNoOriginal = new ObjectOutputStream(
                    new FileOutputStream(NO_ORIGINAL_SERIALIZED));
            oosNoOriginal.writeObject(noOriginal);
            oosNoOriginal.close();
        } catch (IOException ex) {
            Logger.getLogger(SentenceClassifier.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (oosOriginal != null) {
                    oosOriginal.close();
                }
                if (oosNoOriginal != null) {
                    oosNoOriginal.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(SentenceClassifier.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

    }

    public static void printUsage() {
        System.out.println("java -jar full_text_classifier.jar \"Sentence to classify\" original_category");
        System.out.println("\twhere original_category can be 0, 1, 2, 3, 9 " +
                "for introduction, methods, results, discussion and unknown respectively");
    }

    public static void main(String[] args) {
        // Exits with status 1 on a wrong argument count or a category other than 0 to 3 or 9; a
        // non-numeric category makes parseInt throw instead.
        if (args.length != 2) {
            printUsage();
            System.exit(1);
        }
        SentenceClassifier sc = new SentenceClassifier();
        int suppliedClass = Integer.parseInt(args[1]);
        if (suppliedClass < 0 || (suppliedClass > 3 && suppliedClass != 9)) {
            printUsage();
            System.exit(1);
        }
        double scPredicted = sc.classify(args[0], suppliedClass);
        // A prediction outside 0 to 3 prints nothing.
        switch ((int) scPredicted) {
            case 0:
                System.out.println("Background");
                break;
            case 1:
                System.out.println("Methods");
                break;
            case 2:
                System.out.println("Results");
                break;
            case 3:
                System.out.println("Discussion");
                break;
        }
    }
}
