/*
 * Checks the Weka classifiers end to end on small training files built by TestData. The first test
 * trains on ARFFs with and without the original category and tense features, then expects each
 * training sentence back as its own category. The second trains on tense features alone and leaves
 * the tenses to the Stanford parser. The third writes CSV files in nested folders and expects
 * PMCSentencesClassifier to append a predicted category to every row. Each test works in its own
 * temporary folder.
 */
package cytavex.classifier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.csvreader.CsvReader;
import com.csvreader.CsvWriter;

import cytavex.TestData;
import cytavex.data.SentenceData;

import generalutils.FileOperations;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Weka classifier and the classifier that rewrites CSV files.
 */
public class ClassifierTest {

    private static final String NAIVE_BAYES = "weka.classifiers.bayes.NaiveBayesMultinomial";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void classifiesWithAndWithoutOriginalCategoryAndTenses() throws Exception {
        // Paths are joined by plain concatenation, so the folder needs this trailing slash.
        String dir = tmp.getRoot() + "/";
        List<SentenceData> data = TestData.sentences(5);
        TestData.writeArff(dir + "with.arff", data, dir + "mi.txt", true, true);
        TestData.writeArff(dir + "without.arff", data, dir + "mi.txt", false, false);

        WekaClassifier with = new WekaClassifier(dir + "with.arff", false, "", NAIVE_BAYES);
        WekaClassifier without = new WekaClassifier(dir + "without.arff", false, "", NAIVE_BAYES);
        // A grammar that can't be loaded leaves the trained model usable.
        WekaClassifier tenses = new WekaClassifier(dir + "with.arff", true, dir + "missing.ser.gz", NAIVE_BAYES);
        // The first four sentences are case 0, one per category in category order, so the original
        // category c is also the expected answer.
        for (SentenceData sd : data.subList(0, 4)) {
            int c = sd.getOriginalCategory();
            // The delta of 0 asks for an exact match, since classify returns the category index as
            // a double.
            assertEquals(c, with.classify(sd.getOriginalSentence(), sd.getNormalizedSentence(), c, false), 0);
            // -1 is passed as the original category for the model whose ARFF holds no
            // original_category features.
            assertEquals(c, without.classify(sd.getOriginalSentence(), sd.getNormalizedSentence(), -1, false), 0);
            assertEquals(c, tenses.classify(sd.getOriginalSentence(), sd.getNormalizedSentence(), c,
                    sd.isHasPresentVerb(), sd.isHasPastVerb()), 0);
        }

        // A training file that can't be read fails construction.
        try {
            // The three-argument constructor uses the default classifier, as in the next test.
            new WekaClassifier(dir + "missing.arff", false, "");
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void classifiesByTensesFromTheParser() throws Exception {
        String arff = tmp.getRoot() + "/tenses.arff";
        FileOperations.writeFile(arff, Arrays.asList("@relation tenses",
                "@attribute present_tense {false,true}", "@attribute past_tense {false,true}",
                "@attribute assigned_category {background,methods,results,conclusion}", "@data",
                "true,false,background", "true,false,background", "false,true,methods", "false,true,methods"));

        // The default classifier, SMO.
        WekaClassifier wc = new WekaClassifier(arff, true, "edu/stanford/nlp/models/lexparser/englishPCFG.ser.gz");

        // The normalized text is empty and the ARFF holds only tense features, so the parse alone
        // decides: the tag of "show" gives present, so 0, and "were" gives past, so 1.
        assertEquals(0, wc.classify("We show that the protein binds DNA.", "", 0, true), 0);
        assertEquals(1, wc.classify("Cells were grown in medium.", "", 0, true), 0);
    }

    @Test
    public void rewritesEveryCsvWithPredictions() throws Exception {
        String dir = tmp.getRoot() + "/";
        TestData.writeSectionAndWordArffs(dir + "with.arff", dir + "without.arff", dir);
        new File(dir + "articles/sub").mkdirs();
        String[] files = new String[]{dir + "articles/a.csv", dir + "articles/sub/b.csv"};
        String[][] rows = new String[][]{
                {TestData.SENTENCES[2], "Materials and Methods", "x", "y"},
                {TestData.SENTENCES[0], "Results and Discussion", "x", "y"},
                {TestData.SENTENCES[3], "Abbreviations", "x", "y"}};
        // Row 0 holds a results sentence under "Materials and Methods" yet expects 1.0, so a
        // mapped section decides. "Results and Discussion" maps to -1 in CategoryMapperTest, and
        // row 1 expects 0.0, its sentence's own category.
        String[] expected = new String[]{"1.0", "0.0", "3.0"};
        // a.csv holds the first two rows, b.csv the last.
        for (int f = 0; f < files.length; f++) {
            CsvWriter writer = new CsvWriter(files[f]);
            for (int i = 2 * f; i < Math.min(2 * f + 2, rows.length); i++) {
                writer.writeRecord(rows[i]);
            }
            writer.close();
        }

        new PMCSentencesClassifier(dir + "articles", dir + "with.arff", dir + "without.arff", NAIVE_BAYES).run();

        for (int f = 0; f < files.length; f++) {
            CsvReader reader = new CsvReader(files[f]);
            for (int i = 2 * f; i < Math.min(2 * f + 2, rows.length); i++) {
                reader.readRecord();
                // copyOf pads the row to five columns, so the four written columns must come back
                // unchanged, followed by the prediction.
                String[] expectedRow = Arrays.copyOf(rows[i], 5);
                expectedRow[4] = expected[i];
                assertArrayEquals(expectedRow, reader.getValues());
            }
            reader.close();
        }
    }
}
