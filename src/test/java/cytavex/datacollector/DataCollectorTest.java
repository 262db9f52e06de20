/*
 * Builds small inputs, runs one data-collection job on them, then reads back the job's output
 * files or captured standard output and checks counts, attribute names and scores. The jobs form a
 * chain: category sentence files become a CSV, a CSV is split into ten fold directories that each
 * hold test.txt and training.txt, the folds become one ARFF per fold, and those ARFFs feed
 * ten-fold cross-validation. TestData supplies the shared sentences, the fold writer and the
 * output capture. Each test gets a fresh TemporaryFolder, except the abstract-annotation test,
 * which writes to a fixed absolute path that the job reads.
 */
package cytavex.datacollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cytavex.TestData;
import cytavex.data.SentenceData;

import generalutils.FileOperations;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import weka.core.Attribute;
import weka.core.Instances;

/**
 * The jobs that turn sentence files into folds, ARFF files and cross-validation scores.
 */
public class DataCollectorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The jobs join file names straight onto this directory string, so the trailing slash is
     * needed.
     */
    private String base() {
        return tmp.getRoot().getPath() + "/";
    }

    @Test
    public void convertsCategoryFilesToCsv() throws Exception {
        String[] files = new String[]{ConvertToCsv.backgroundFile, ConvertToCsv.methodsFile,
                ConvertToCsv.resultsFile, ConvertToCsv.conclusionFile};
        // Line i of each category file is "i|" plus that category's sentence with every period
        // replaced by " i.", so for i = 2 the sentence ends in " 2." and all five lines differ.
        for (int c = 0; c < 4; c++) {
            List<String> lines = new ArrayList<String>();
            for (int i = 0; i < 5; i++) {
                lines.add(i + "|" + TestData.SENTENCES[c].replace(".", " " + i + "."));
            }
            FileOperations.writeFile(base() + files[c], lines);
        }

        // Twelve records come back, three per file in the order background, methods, results,
        // conclusion, so the 3 caps the lines taken from each file; which three is not pinned,
        // hence the [0-4] pattern below.
        new ConvertToCsv(base(), 3, base() + "out.csv").run();

        List<SentenceData> data = SentenceDataReader.readSentenceData(base() + "out.csv");
        assertEquals(12, data.size());
        for (int i = 0; i < 12; i++) {
            SentenceData sd = data.get(i);
            assertEquals(ARFFWriter.CATEGORIES[i / 3], sd.getAssignedCategory());
            // Normalizing lowercases the sentence and drops the period but keeps the appended
            // number, so "X 3." must come back as "x 3".
            String expected = TestData.SENTENCES[i / 3].toLowerCase().replace(".", "");
            assertTrue(sd.getNormalizedSentence(), sd.getNormalizedSentence().matches(expected + " [0-4]"));
        }
    }

    @Test
    public void scoresFirstHundredAbstractAnnotations() throws Exception {
        // The analysis job reads this fixed path, so the test creates its directories and writes
        // the file there instead of in the temporary folder.
        File csv = new File("C:/Documents and Settings/jdoe/My Documents/Projects/full_text_classifier/data/" +
                "sentence_datas/abstract_2000_random.csv");
        csv.getParentFile().mkdirs();
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < 110; i++) {
            // Records 83 to 99 disagree; the matching records after the first 100 are not read.
            int label = i >= 83 && i < 100 ? (i + 1) % 4 : i % 4;
            lines.add(i % 4 + ",s,s,true,false,x," + ARFFWriter.CATEGORIES[label]);
        }
        FileOperations.writeFile(csv.getPath(), lines);

        String out = TestData.captureOut(new TestData.Job() {
            public void run() {
                AbstractAnnotationAnalysis.main(new String[0]);
            }
        });
        // Of the first 100 records only 0 to 82 match, so 83 matches over 100 records print as
        // 83.0 and 0.83.
        assertTrue(out, out.contains("Match: 83.0\nAccuracy: 0.83\n"));
    }

    @Test
    public void splitsLinesIntoTenFolds() throws Exception {
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < 25; i++) {
            lines.add("line " + i);
        }
        FileOperations.writeFile(base() + "lines.csv", lines);

        // The output goes under "lines.csv_10_folds/fold_N/" next to the input file.
        new TenFoldCreator().run(base(), "lines.csv", -1, 1);

        // If add returns false, one line sat in two folds' test splits.
        Set<String> tested = new HashSet<String>();
        for (int fold = 0; fold < 10; fold++) {
            String dir = base() + "lines.csv_10_folds/fold_" + fold + "/";
            List<String> test = FileOperations.readFile(dir + "test.txt");
            List<String> training = FileOperations.readFile(dir + "training.txt");
            for (String line : test) {
                assertTrue(line, tested.add(line));
            }
            // The size check catches a line repeated in training.txt, which the set comparison on
            // the next line would hide.
            Set<String> rest = new HashSet<String>(lines);
            rest.removeAll(test);
            assertEquals(rest.size(), training.size());
            assertEquals(rest, new HashSet<String>(training));
        }
        // Together with the no-duplicates check, the test splits must partition all 25 lines.
        assertEquals(new HashSet<String>(lines), tested);
    }

    @Test
    public void writesOneArffPerFold() throws Exception {
        // writeFolds returns the fold root directory, which ends in a slash.
        String folds = TestData.writeFolds(base());

        // The 12 attributes checked below are the 5 terms asked for here, plus four
        // original_category flags, present_tense, past_tense and the class.
        new TenFoldArffWriter(folds + "arff_dir/", folds, base() + "mi.txt", 5, true, true).run();

        List<String> mi = FileOperations.readFile(base() + "mi.txt");
        for (int fold = 0; fold < 10; fold++) {
            Instances data = new Instances(new FileReader(folds + "arff_dir/fold_" + fold + ".arff"));
            // Each fold's ARFF holds one instance per line of that fold's training.txt, not its
            // test.txt.
            assertEquals(FileOperations.readFile(folds + "fold_" + fold + "/training.txt").size(), data.numInstances());
            assertEquals(12, data.numAttributes());
            for (int i = 0; i < 5; i++) {
                // The term attributes come first, in the order mi.txt lists them.
                assertEquals(mi.get(i).split("\t")[0], data.attribute(i).name());
            }
            assertEquals("original_category_0", data.attribute(5).name());
            assertEquals("original_category_3", data.attribute(8).name());
            assertEquals("present_tense", data.attribute(9).name());
            assertEquals("past_tense", data.attribute(10).name());
            Attribute category = data.attribute(11);
            for (int c = 0; c < 4; c++) {
                assertEquals(ARFFWriter.CATEGORIES[c], category.value(c));
            }
        }
    }

    @Test
    public void crossValidatesSeparableData() throws Exception {
        String folds = TestData.writeFolds(base());
        new TenFoldArffWriter(folds + "arff_dir/", folds, base() + "mi.txt", 50, true, true).run();

        TenFoldCrossValidator validator = new TenFoldCrossValidator(folds + "arff_dir/", folds, true, true);
        validator.run();

        // The delta of 0 demands exactly perfect accuracy over all folds.
        assertEquals(1.0, validator.getOverallAccuracy(), 0);
        assertEquals(10, validator.getAccuracies().size());
        for (int c = 0; c < 4; c++) {
            // A category that a fold's test split lacks scores 0 there.
            assertEquals(10, validator.getFScore().get(c).size());
            // contains only needs one fold scoring 1.0 for each category, since a fold without
            // that category scores 0 there.
            assertTrue(validator.getRecall().get(c).contains(1.0));
            assertTrue(validator.getPrecision().get(c).contains(1.0));
            assertTrue(validator.getFScore().get(c).contains(1.0));
        }
    }

    @Test
    public void measuresPerformanceOnSubset() throws Exception {
        TestData.writeFolds(base());

        String out = TestData.captureOut(new TestData.Job() {
            public void run() {
                // The test splits summed over all folds come to 32 lines, so the 32 sets how many
                // lines of data.csv are split and scored; it also prefixes the printed mean.
                new SubsetPerformaceGetter(32, false, true, 50, base(), "data.csv", base() + "mi.txt").run();
            }
        });

        assertTrue(out, out.contains("(32) Mean: 1.0 +/- 0.0"));
        int tested = 0;
        for (int fold = 0; fold < 10; fold++) {
            tested += FileOperations.readFile(base() + "data.csv_10_folds/fold_" + fold + "/test.txt").size();
        }
        assertEquals(32, tested);
    }
}
