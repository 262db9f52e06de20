/*
 * Runs the jobs that read and update the annotation database against a database that is emptied
 * before each test. Each test fills rows with the sentence and annotations helpers, runs a job
 * that opens its own connection with the TestData credentials, then checks the returned records,
 * the files written from them, updated rows or printed statistics. The annotation test also sends
 * the records it reads through the CSV writer and reader and the term-score writer.
 */
package cytavex.datacollector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cytavex.TestData;
import cytavex.data.SentenceData;

import generalutils.FileOperations;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs that read and write the annotation database.
 */
public class DatabaseJobsTest {

    // The query MySQLDataReader.main runs.
    private static final String SQL_FOR_TRAIN = "SELECT * FROM annotations a, annotations b, sentences s WHERE" +
            " a.sentence_id = s.sentence_id AND" +
            " a.sentence_id = b.sentence_id AND a.biologist_id = 1" +
            " AND b.biologist_id in (2, 3, 4, 5, 6, 7)" +
            " AND a.confidence='High' AND b.confidence='High'" +
            " AND a.assigned_category < 4 AND a.assigned_category = b.assigned_category";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set fresh by emptyDatabase before each test, used by the insert helpers and direct queries,
     * and closed after each test.
     */
    private Connection con;

    @Before
    public void emptyDatabase() throws Exception {
        con = TestData.emptyDatabase();
    }

    @After
    public void close() throws Exception {
        con.close();
    }

    /**
     * The column order is id, text, original category, article, present flag and past flag; the
     * article is "PMC" plus the id, so sentence 1 belongs to "PMC1".
     */
    private void sentence(int id, String sentence, int originalCategory, boolean present, boolean past) throws Exception {
        PreparedStatement ps = con.prepareStatement("INSERT INTO sentences VALUES (?, ?, ?, ?, ?, ?)");
        ps.setInt(1, id);
        ps.setString(2, sentence);
        ps.setInt(3, originalCategory);
        ps.setString(4, "PMC" + id);
        ps.setBoolean(5, present);
        ps.setBoolean(6, past);
        ps.executeUpdate();
    }

    /**
     * Each row: sentence id, biologist id, assigned category; confidence High unless low is set.
     */
    private void annotations(boolean low, int[]... rows) throws Exception {
        // One prepared statement serves every row; each row's third value fills the fourth column,
        // after the confidence.
        PreparedStatement ps = con.prepareStatement("INSERT INTO annotations VALUES (?, ?, ?, ?)");
        for (int[] row : rows) {
            ps.setInt(1, row[0]);
            ps.setInt(2, row[1]);
            ps.setString(3, low ? "Low" : "High");
            ps.setInt(4, row[2]);
            ps.executeUpdate();
        }
    }

    @Test
    public void readsAgreedHighConfidenceSentencesIntoCsvAndMiFiles() throws Exception {
        sentence(1, "Cells were grown at 37 degrees [4].", 1, false, true);
        sentence(2, "We show that cells bind DNA [7].", 2, true, false);
        sentence(3, "Low confidence.", 0, false, false);
        sentence(4, "Disagreement.", 0, false, false);
        sentence(5, "Neither category.", 0, false, false);
        // Sentence 1 agrees with two biologists, so it comes back twice; biologist 5 counts here.
        annotations(false, new int[]{1, 1, 1}, new int[]{1, 2, 1}, new int[]{1, 3, 1}, new int[]{2, 1, 2},
                new int[]{2, 5, 2}, new int[]{3, 1, 0}, new int[]{4, 1, 0}, new int[]{4, 2, 3},
                new int[]{5, 1, 4}, new int[]{5, 2, 4});
        annotations(true, new int[]{3, 2, 0});

        MySQLDataReader reader = new MySQLDataReader(TestData.DATABASE, TestData.USER, TestData.PASSWORD);
        List<SentenceData> data = reader.getSentenceDataList(SQL_FOR_TRAIN);
        reader.close();
        // Sentence 1 pairs biologist 1 with biologists 2 and 3, giving two rows, and sentence 2
        // pairs with biologist 5, giving one. Sentence 3's second vote is Low, sentence 4's votes
        // differ and sentence 5's category 4 fails the below-4 check.
        assertEquals(3, data.size());
        int methods = 0;
        for (SentenceData sd : data) {
            // Category 1 reads back as "methods" and category 2 as "results".
            if (sd.getAssignedCategory().equals("methods")) {
                methods++;
                // Normalizing lowercases the text, turns the number into #NuMBeR and "[4]" into
                // citation, and drops the period.
                assertEquals("cells were grown at #NuMBeR degrees citation", sd.getNormalizedSentence());
                assertEquals(1, sd.getOriginalCategory());
                assertEquals("PMC1", sd.getFromArticle());
                assertTrue(sd.isHasPastVerb() && !sd.isHasPresentVerb());
            }
            else {
                assertEquals("results", sd.getAssignedCategory());
                assertTrue(sd.isHasPresentVerb() && !sd.isHasPastVerb());
            }
        }
        assertEquals(2, methods);

        String csv = tmp.getRoot() + "/annotated.csv";
        String mi = tmp.getRoot() + "/annotated_mi.txt";
        // Writing and reading back the CSV must keep the text, category and tense flags, as
        // checked on the third record.
        SentenceDataWriter.writeSentenceData(csv, data);
        MIWriter.writeMI(mi, data);
        List<SentenceData> read = SentenceDataReader.readSentenceData(csv);
        assertEquals(3, read.size());
        assertEquals(data.get(2).getOriginalSentence(), read.get(2).getOriginalSentence());
        assertEquals(data.get(2).getAssignedCategory(), read.get(2).getAssignedCategory());
        assertEquals(data.get(2).isHasPresentVerb(), read.get(2).isHasPresentVerb());

        // A term of one category's sentences only carries all of the category entropy,
        // -(2/3 log2 2/3 + 1/3 log2 1/3); "cells" and "citation" are in every sentence and carry none.
        List<String> lines = FileOperations.readFile(mi);
        // Each line is "term<TAB>score"; the top score must come first and the zero-score terms
        // last.
        assertEquals(0.9183, Double.parseDouble(lines.get(0).split("\t")[1]), 1e-4);
        assertEquals("cells\t0.0", lines.get(lines.size() - 2));
        assertEquals("citation\t0.0", lines.get(lines.size() - 1));

        // Only the whole word "citation" is removed, so "citations" stays and a double space is
        // left where it was.
        assertEquals("a  b citations", MySQLDataReader.featureRemoval("a citation b citations"));
    }

    @Test
    public void tagsSentencesWithTheirTenses() throws Exception {
        // The tense job loads its parser grammar from this fixed path, so the grammar is copied
        // there from the classpath, replacing any copy already present.
        File grammar = new File("C:/Documents and Settings/jdoe/My Documents/java_libraries/" +
                "stanford-parser-2008-10-26/englishPCFG.ser.gz");
        grammar.getParentFile().mkdirs();
        Files.copy(getClass().getResourceAsStream("/edu/stanford/nlp/models/lexparser/englishPCFG.ser.gz"),
                grammar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        sentence(1, "We show that the protein binds DNA.", 0, false, false);
        sentence(2, "Cells were grown in medium.", 1, false, false);
        // Only ids below 2050 are tagged.
        sentence(2050, "We show that the protein binds DNA.", 0, false, false);

        // Sentence 1 has a present verb and sentence 2 a past one; sentence 2050 keeps its stored
        // false flags.
        new AddTenseToSentences(TestData.DATABASE, TestData.USER, TestData.PASSWORD).updateTables();

        // Ordering by id lines the rows up with the expected array.
        ResultSet rs = con.createStatement().executeQuery("SELECT has_present, has_past FROM sentences ORDER BY sentence_id");
        boolean[][] expected = new boolean[][]{{true, false}, {false, true}, {false, false}};
        for (boolean[] tenses : expected) {
            assertTrue(rs.next());
            assertArrayEquals(tenses, new boolean[]{rs.getBoolean(1), rs.getBoolean(2)});
        }
    }

    @Test
    public void reportsAgreementAndKappa() throws Exception {
        // Biologist 1 against biologist 2: four of five agree. The Low row and category 4 are left out.
        annotations(false, new int[]{1, 1, 0}, new int[]{1, 2, 0}, new int[]{2, 1, 1}, new int[]{2, 2, 1},
                new int[]{3, 1, 1}, new int[]{3, 2, 1}, new int[]{4, 1, 2}, new int[]{4, 2, 2},
                new int[]{5, 1, 3}, new int[]{5, 2, 0}, new int[]{6, 1, 4}, new int[]{6, 2, 4}, new int[]{7, 1, 2});
        annotations(true, new int[]{7, 2, 2});

        // IAA prints its figures instead of returning them, so standard output is captured and
        // parsed.
        String out = TestData.captureOut(new TestData.Job() {
            public void run() {
                new IAA(TestData.DATABASE, TestData.USER, TestData.PASSWORD).run();
            }
        });
        // Sentences 1 to 5 count; sentence 5 is the one disagreement, 3 against 0.
        assertTrue(out, out.contains("Total: 5.0\nCorrect: 4.0\nAccuracy: 80.0\n"));
        // Row sums 1, 2, 1, 1 and column sums 2, 2, 1, 0 give chance agreement 0.28.
        assertEquals((0.8 - 0.28) / 0.72, kappa(out), 1e-9);

        out = TestData.captureOut(new TestData.Job() {
            public void run() {
                // Observed agreement is 80 of 100, 0.8; both sets of marginals are 50 and 50,
                // giving chance 0.5, so kappa is (0.8 - 0.5) / 0.5 = 0.6.
                IAA.calculateKappa(new double[][]{{40, 10}, {10, 40}});
            }
        });
        assertEquals(0.6, kappa(out), 1e-9);
    }

    /**
     * Parses the first number after "Kappa: " in the printed output, failing the test if none is
     * printed.
     */
    private static double kappa(String out) {
        Matcher m = Pattern.compile("Kappa: (\\S+)").matcher(out);
        assertTrue(out, m.find());
        return Double.parseDouble(m.group(1));
    }
}
