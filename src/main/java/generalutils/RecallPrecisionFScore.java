package generalutils;

/**
 * Per-category recall, precision and F-score from a confusion matrix whose rows are the
 * predicted category and whose columns are the gold category.
 */
public class RecallPrecisionFScore {

    /**
     * Returns one row per category holding {recall, precision, F-score}. A zero denominator
     * gives 0.
     * @param matrix
     * @return
     */
    public static double[][] getRecallPrecisionFScore(double[][] matrix) {
        double[][] rpf = new double[matrix.length][3];
        for (int i = 0; i < matrix.length; i++) {
            double correct = matrix[i][i];
            double recall = divide(correct, MatrixHelp.addCol(matrix, i));
            double precision = divide(correct, MatrixHelp.rowSum(matrix[i]));
            rpf[i][0] = recall;
            rpf[i][1] = precision;
            rpf[i][2] = divide(2 * recall * precision, recall + precision);
        }
        return rpf;
    }

    private static double divide(double numerator, double denominator) {
        return denominator == 0 ? 0 : numerator / denominator;
    }
}
