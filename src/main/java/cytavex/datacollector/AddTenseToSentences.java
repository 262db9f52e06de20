package cytavex.datacollector;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * 
 * Script to connect to sentence tables and retrieve the tenses using SentenceTenseGetter.
 * 
 */
public class AddTenseToSentences {



    private Statement stmt;
    private Statement stmt2;
    private Connection con;

    /**
     * The class uses the sentence parser to parse each sentence.
     */
    private SentenceTenseGetter parser;

    /**
     * Constructor.
     * @param databaseName
     * @param user
     * @param password
     */
    public AddTenseToSentences(String databaseName, String user, String password) {
        
        // If any setup step throws, construction fails with that exception.
        try {
            // Setup database connection.
            Class.forName("com.mysql.jdbc.Driver");
            String url = "jdbc:mysql://localhost:3306/" + databaseName;
            con = DriverManager.getConnection(url, user, password);
            stmt = con.createStatement();

            // Need second statement for update.
            stmt2 = con.createStatement();
            
            // The parser model is loaded once here and reused for every sentence in updateTables.
            parser = new SentenceTenseGetter("C:/Documents and Settings/jdoe/My Documents/java_libraries/" +
                    "stanford-parser-2008-10-26/englishPCFG.ser.gz");
        }
        catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Runs the tense extraction process.
     */
    public void updateTables() {
        try {
            // Only sentences with an id below 2050 are tagged.
            String sqlSelect = "Select * from sentences where sentence_id < 2050";
            // This result set stays open for the whole loop; running another query on stmt would
            // close it, so the updates go through stmt2.
            ResultSet rs = stmt.executeQuery(sqlSelect);
            String sentence = "";

            while (rs.next()) {
                sentence = rs.getString("sentence");

                // Array of tense flags.
                boolean[] tenses = parser.parse(sentence);

                // hasPresent => tenses[0]
                // hasPast    => tenses[1]
                boolean hasPresent = tenses[0];
                boolean hasPast = tenses[1];

                // Write to database using update command.
                String updateSql = "UPDATE sentences SET has_present = " + hasPresent + ", has_past = " + hasPast + " " +
                        "WHERE sentence_id = " + rs.getInt("sentence_id");
                // The booleans are concatenated as the literals true and false, which MySQL stores
                // as 1 and 0.
                stmt2.executeUpdate(updateSql);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            try {
                stmt.close();
                con.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Builds and runs the classes.
     * @param args
     */
    public static void main(String[] args) {
        AddTenseToSentences adder = new AddTenseToSentences("full_text_annotations_4", "root", "YOUR_PASSWORD");
        adder.updateTables();
    }
}
