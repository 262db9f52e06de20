package generalutils;

/**
 * Sums over the rows and columns of a matrix.
 */
public class MatrixHelp {

    /**
     * Sum of every cell in the matrix.
     * @param matrix
     * @return
     */
    public static double addEverything(double[][] matrix) {
        double total = 0;
        for (double[] row : matrix) {
            total += rowSum(row);
        }
        return total;
    }

    /**
     * Sum of one row.
     * @param row
     * @return
     */
    public static double rowSum(double[] row) {
        double total = 0;
        for (double value : row) {
            total += value;
        }
        return total;
    }

    /**
     * Sum of one column.
     * @param matrix
     * @param col
     * @return
     */
    public static double addCol(double[][] matrix, int col) {
        double total = 0;
        for (double[] row : matrix) {
            total += row[col];
        }
        return total;
    }
}
