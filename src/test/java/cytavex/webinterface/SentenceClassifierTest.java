/*
 * Points the classifier's data directory at a class-wide temporary folder through a system
 * property set before any classifier is built. One test then goes through three stages in order:
 * training from ARFF files, which also writes the serialized models; reloading from those
 * serialized files once the ARFFs are gone; and failing construction when a model file can be
 * neither read nor rewritten.
 */
package cytavex.webinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cytavex.TestData;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command-line classifier, with its data directory set before the class loads.
 */
public class SentenceClassifierTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The shared directory path with a trailing slash, built once the class rule has created the
     * folder.
     */
    private static String dir;

    @BeforeClass
    public static void setDataDirectory() {
        dir = tmp.getRoot() + "/";
        // Set in BeforeClass so it is in place before the first use of SentenceClassifier.
        System.setProperty("full_text_classifier.data", dir);
    }

    @Test
    public void trainsSerializesAndReloadsBothModels() throws Exception {
        TestData.writeSectionAndWordArffs(dir + "annotated_2000.arff", dir + "annotated_2000_no_original.arff", dir);
        String methods = TestData.SENTENCES[1];

        SentenceClassifier classifier = new SentenceClassifier();

        assertTrue(new File(dir + "original_serialized.dat").exists());
        assertTrue(new File(dir + "no_original_serialized.dat").exists());
        for (int category = 0; category < 4; category++) {
            // With a section number from 0 to 3 the methods sentence comes back as that section;
            // with 9, which is out of range, it comes back as 1.
            assertEquals(category, classifier.classify(methods, category), 0);
        }
        assertEquals(1, classifier.classify(methods, 9), 0);

        // Without the ARFF files the models come from the serialized files.
        new File(SentenceClassifier.ORIGINAL_ARFF).delete();
        new File(SentenceClassifier.NO_ORIGINAL_ARFF).delete();
        classifier = new SentenceClassifier();
        assertEquals(2, classifier.classify(methods, 2), 0);
        assertEquals(1, classifier.classify(methods, 9), 0);

        // A model file that can be neither read nor rewritten fails construction.
        TestData.writeSectionAndWordArffs(dir + "annotated_2000.arff", dir + "annotated_2000_no_original.arff", dir);
        new File(SentenceClassifier.ORIGINAL_SERIALIZED).delete();
        // A directory at the model path can be neither read as a model nor overwritten by a new
        // one.
        new File(SentenceClassifier.ORIGINAL_SERIALIZED).mkdir();
        try {
            new SentenceClassifier();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
