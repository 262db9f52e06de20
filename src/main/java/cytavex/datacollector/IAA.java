package cytavex.datacollector;

import generalutils.MatrixHelp;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 *
 * Script to print the Cohen Kappa and accuracy score between biologist 1 and the other
 * biologists in the annotation process.
 * 
 */
public class IAA {

    // Database connection statement.
    private Statement stmt;

    // Database connection.
    private Connection con;


    /**
     * 4x4 matrix that stores the counts between the two annotators' categories.
     */
    private double[][] matrix;

    /**
     * Constructor.
     * @param databaseName
     * @param user
     * @param password
     */
    public IAA(String databaseName, String user, String password) {
        matrix = new double[4][4];

        try {
            // Setup database connection.
            Class.forName("com.mysql.jdbc.Driver");
            String url = "jdbc:mysql://localhost:3306/" + databaseName ;
            con = DriverManager.getConnection(url, user, password);

            stmt = con.createStatement();
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Calculates the accuracy and Cohen Kappa for the annotators.
     */
    public void run() {
        try {
            // This command will give the number of highly confident sentences annotated
            // by biologist 1 and the other biologists.
            String commonClause = " a.sentence_id = b.sentence_id and a.biologist_id = 1" +
                    " and b.biologist_id in (2, 3, 4, 6, 7)" +
                    " and a.confidence='High' and b.confidence='High'" +
                    " and a.assigned_category != 4 and b.assigned_category != 4 ";

            // The query self-joins annotations, so it counts pairs, not sentences. A sentence that
            // biologist 1 and three others all rated High is counted three times. Category 4 is
            // excluded on both sides, leaving codes 0 to 3 for the 4x4 matrix.
            String sql = "select count(a.sentence_id) as num_sentences from annotations a, annotations b where " + 
                    commonClause + ";";
            double total = getValue(sql);

            // This command will give the number of highly confident sentences annotated
            // by biologist 1 and the other biologists which are similar to each other.
            sql = "select count(a.sentence_id) as num_sentences from annotations a, annotations b where " +
                    commonClause + " and a.assigned_category = b.assigned_category;";
            // This equals the sum of the matrix diagonal filled below.
            double correct = getValue(sql);

            // We store the raw matrix so that we can calculate other statistics like
            // the Cohen Kappa score.
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    sql = "select count(a.sentence_id) as num_sentences from annotations a, annotations b where " +
                            commonClause +
                    " and a.assigned_category = " + i + " and b.assigned_category = " + j;

                    // Rows are biologist 1's category i and columns the other annotator's category
                    // j; sixteen separate count queries fill it.
                    matrix[i][j] = getValue(sql);
                }
            }

            // Print the various calculated scores.
            System.out.println("Total: "  + total);
            System.out.println("Correct: " + correct);
            // Printed as a percentage; if total is 0 this prints NaN, because it is double
            // arithmetic.
            System.out.println("Accuracy: " + correct * 100.0 / total);

            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    System.out.print(matrix[i][j] + "\t\t");
                }
                System.out.println();
            }
            calculateKappa(matrix);
            stmt.close();
            con.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Given a sql statement, returns the integer count in the result.
     * @param sql
     * @return
     */
    private double getValue(String sql) {
        try {
            ResultSet rs = stmt.executeQuery(sql);
            rs.next();
            // Any query error returns 0, which looks the same as an empty count.
            return rs.getInt("num_sentences");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Calculates the Kappa scores for the inter-annotator agreement.
     * @param matrix
     */
    public static void calculateKappa(double[][] matrix)  {
        // The matrix must be square; the class count is taken from the number of rows.
        int numClasses = matrix.length;

        double total = MatrixHelp.addEverything(matrix);

        double corrects = 0.0;
        for (int i = 0; i < numClasses; i++) {
            corrects += matrix[i][i];
        }

        // Observed agreement: the diagonal share of all counts.
        double pra = corrects / total;

        // Calculate chance agreement pre.
        double[] rowSums = new double[numClasses];
        double[] colSums = new double[numClasses];

        for (int i = 0; i < numClasses; i++) {
            rowSums[i] = MatrixHelp.rowSum(matrix[i]);
            colSums[i] = MatrixHelp.addCol(matrix, i);
        }

        double pre = 0.0;

        for (int i = 0; i < numClasses; i++) {
            // Chance agreement sums, per class, the product of the row and column marginal shares.
            pre += (rowSums[i] / total) * (colSums[i] / total);
        }

        // Example: [[40,10],[10,40]] gives pra 0.8 and pre 0.5, so kappa is (0.8-0.5)/0.5 = 0.6.
        // When pre is 1 the division by zero prints Infinity or NaN instead of throwing.
        System.out.println("Kappa: " + ((pra - pre) / (1 - pre)));
    }

    /**
     * Builds and runs the class.
     * @param args
     */
    public static void main(String[] args) {
        IAA iaa = new IAA("full_text_annotations_4", "root", "YOUR_PASSWORD");
        iaa.run();
    }
}
