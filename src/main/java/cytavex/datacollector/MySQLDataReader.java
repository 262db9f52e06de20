package cytavex.datacollector;

import cytavex.data.SentenceData;

import generalutils.Normalizer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * This class is to be used to get testing/training data to be predicted on or trained from,
 * from a mysql database connection.
 * 
 */
public class MySQLDataReader {

    // Database connection statement.
    private Statement stmt;

    // Database connection.
    private Connection con;

    /**
     * Constructor.
     * @param databaseName
     * @param user
     * @param password
     */
    public MySQLDataReader(String databaseName, String user, String password) {
        try {
            // Setup a connection with the database.
            Class.forName("com.mysql.jdbc.Driver");
            String url = "jdbc:mysql://localhost:3306/" + databaseName;
            con = DriverManager.getConnection(url, user, password);

            stmt = con.createStatement();

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Runs the data collection and returns a list of SentencaData objects
     * for learning or testing a model.
     * @param sql
     * @return
     */
    public List<SentenceData> getSentenceDataList(String sql) {
        List<SentenceData> sdList = new ArrayList<SentenceData>();
        try {
            // We have the sql statement as a parameter to facilitate reuse of this
            // class to get both testing and training data.
            ResultSet rs = stmt.executeQuery(sql);
            // Unlike ConvertToCsv, the first two flags are enabled as well as the last.
            Normalizer n = new Normalizer(true, true, false, false, false, true);

            while (rs.next()) {

                // Get the original and normalized sentence, original and assigned
                // categories, and the previously decided past or present verb choice.
                String sentence = rs.getString("s.sentence");
                System.out.println(sentence);
                String normalizedSentence = n.normalize(sentence);
                // Columns are read by table-qualified names, so the query passed in must alias the
                // sentence table as s and the annotation table as a.
                int originalCategory = rs.getInt("s.original_category");
                int assignedCategory = rs.getInt("a.assigned_category");
                String fromArticle = rs.getString("s.from_article");

                String assCat = "";
                // Codes outside 0 to 3 leave the assigned category as an empty string.
                if (assignedCategory == 0) {
                    assCat = "background";
                } else if (assignedCategory == 1) {
                    assCat = "methods";
                } else if (assignedCategory == 2) {
                    assCat = "results";
                } else if (assignedCategory == 3) {
                    assCat = "conclusion";
                }

                // Add this sentence data to the list of sentences.
                SentenceData sd = new SentenceData(sentence);
                sd.setNormalizedSentence(normalizedSentence);
                sd.setAssignedCategory(assCat);
                sd.setOriginalCategory(originalCategory);
                sd.setFromArticle(fromArticle);
                sd.setHasPastVerb(rs.getBoolean("s.has_past"));
                sd.setHasPresentVerb(rs.getBoolean("s.has_present"));

                sdList.add(sd);
            }
        } catch (Exception ex) {
            // An exception partway through fails the call rather than return the rows read so far.
            throw new RuntimeException(ex);
        }

        return sdList;    
    }

    /**
     * Static utility method to redact a certain feature from a given sentence.
     * @param normalizedSentence
     * @return
     */
    public static String featureRemoval(String normalizedSentence) {
        // Set up the pattern to look for.
        Pattern p = Pattern.compile("\\bcitation\\b");
        // Word boundaries remove only the whole word, so "citations" is kept. The surrounding
        // spaces stay, so "a citation b" becomes "a  b".
        Matcher m = p.matcher(normalizedSentence);
        return m.replaceAll("");
    }

    /**
     * Closes the SQL statement and connection.
     */
    public void close() {
        try {
            stmt.close();
            con.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds and runs the classes.
     * @param args
     */
    public static void main(String[] args) {
        //read in the data from the mysql database
        MySQLDataReader reader = new MySQLDataReader("full_text_annotations_4", "root", "YOUR_PASSWORD");

        // Unlike IAA, biologist 5 is included. Because of the self-join, a sentence appears once
        // per agreeing pair: biologist 1 plus two agreeing biologists gives two rows. Requiring
        // equal categories means b is also below 4.
        String sqlForTrain4 = "SELECT * FROM annotations a, annotations b, sentences s WHERE" +
                " a.sentence_id = s.sentence_id AND" +
                " a.sentence_id = b.sentence_id AND a.biologist_id = 1" +
                " AND b.biologist_id in (2, 3, 4, 5, 6, 7)" +
                " AND a.confidence='High' AND b.confidence='High'" +
                " AND a.assigned_category < 4 AND a.assigned_category = b.assigned_category";
        List<SentenceData> sdList = reader.getSentenceDataList(sqlForTrain4);

        // The list is fully built at this point, so closing before writing loses nothing.
        reader.close();
        SentenceDataWriter.writeSentenceData("C:/Documents and Settings/jdoe/My Documents/Projects/full_text_classifier/data/" +
                "sentence_datas/annotated_2000_number2.csv", sdList);

        MIWriter.writeMI("C:/Documents and Settings/jdoe/My Documents/Projects/full_text_classifier/data/mutual_information/" +
                "annotated_2000_number2_mi.txt", sdList);
    }
}
