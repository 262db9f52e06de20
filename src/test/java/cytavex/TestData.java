package cytavex;

import cytavex.data.SentenceData;
import cytavex.datacollector.ARFFWriter;
import cytavex.datacollector.MIWriter;
import cytavex.datacollector.SentenceDataWriter;
import cytavex.datacollector.TenFoldCreator;

import generalutils.Normalizer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Small data sets the tests make themselves, and the test database that build_and_test.sh prepares.
 */
public class TestData {

    public static final String DATABASE = "full_text_annotations_test";
    public static final String USER = "fta_test";
    public static final String PASSWORD = "fta_test";

    /**
     * One clearly different sentence per category, in category order.
     */
    public static final String[] SENTENCES = new String[]{
            "Previous studies have suggested that this protein is important in human disease.",
            "Cells were incubated with buffer and centrifuged for ten minutes.",
            "We observed a significant increase of expression levels after treatment.",
            "These findings suggest a novel therapeutic target for future work."};

    public interface Job {
        void run() throws Exception;
    }

    /**
     * perCategory sentences of each category, normalized as the database reader does; the
     * original category is the assigned one.
     */
    public static List<SentenceData> sentences(int perCategory) {
        Normalizer normalizer = new Normalizer(true, true, false, false, false, true);
        List<SentenceData> data = new ArrayList<SentenceData>();
        for (int i = 0; i < perCategory; i++) {
            for (int c = 0; c < 4; c++) {
                SentenceData sd = new SentenceData(SENTENCES[c].replace(".", " in case " + i + "."));
                sd.setNormalizedSentence(normalizer.normalize(sd.getOriginalSentence()));
                sd.setOriginalCategory(c);
                sd.setAssignedCategory(ARFFWriter.CATEGORIES[c]);
                sd.setHasPresentVerb(c == 0 || c == 3);
                sd.setHasPastVerb(c == 1 || c == 2);
                sd.setFromArticle("PMC" + i);
                data.add(sd);
            }
        }
        return data;
    }

    /**
     * Writes the MI file of the data and an ARFF of its 50 best terms.
     */
    public static void writeArff(String arffFile, List<SentenceData> data, String miFile,
            boolean useOriginalCategory, boolean useTenses) throws IOException {
        MIWriter.writeMI(miFile, data);
        new ARFFWriter().writeARFF(arffFile, data, miFile, 50, useOriginalCategory, useTenses);
    }

    /**
     * Writes an ARFF with the original category whose model learns from the section alone, and one
     * without it whose model learns from the words; the MI files go to directory.
     */
    public static void writeSectionAndWordArffs(String withOriginalArff, String withoutOriginalArff,
            String directory) throws IOException {
        List<SentenceData> sectionOnly = sentences(5);
        for (SentenceData sd : sectionOnly) {
            sd.setNormalizedSentence("");
        }
        writeArff(withOriginalArff, sectionOnly, directory + "mi_with.txt", true, false);
        writeArff(withoutOriginalArff, sentences(5), directory + "mi.txt", false, false);
    }

    /**
     * Writes baseDirectory/data.csv and baseDirectory/mi.txt from ten sentences per category,
     * then its ten folds; returns the folds' directory.
     */
    public static String writeFolds(String baseDirectory) {
        List<SentenceData> data = sentences(10);
        SentenceDataWriter.writeSentenceData(baseDirectory + "data.csv", data);
        MIWriter.writeMI(baseDirectory + "mi.txt", data);
        new TenFoldCreator().run(baseDirectory, "data.csv", -1, 1);
        return baseDirectory + "data.csv_10_folds/";
    }

    /**
     * Runs the job and returns what it printed.
     */
    public static String captureOut(Job job) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            job.run();
        }
        finally {
            System.setOut(original);
        }
        return out.toString("UTF-8");
    }

    /**
     * Connects to the test database and empties both tables.
     */
    public static Connection emptyDatabase() throws SQLException {
        Connection con = DriverManager.getConnection("jdbc:mysql://localhost:3306/" + DATABASE, USER, PASSWORD);
        con.createStatement().executeUpdate("DELETE FROM annotations");
        con.createStatement().executeUpdate("DELETE FROM sentences");
        return con;
    }
}
