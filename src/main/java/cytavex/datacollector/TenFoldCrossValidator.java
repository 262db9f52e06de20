/*
 * Runs ten-fold cross-validation of a WekaClassifier over four sentence categories and prints
 * per-category and weighted scores. run may first build one shared classifier, then calls runFold
 * for folds 0 to 9 in order. Each fold reads a CSV test file, fills a 4x4 confusion matrix, and
 * appends one recall, precision and F-score per category, plus a fold accuracy, to lists held in
 * fields. printResults then reads exactly ten entries per category from those lists, so every fold
 * must have run before it. The overallCorrect and overallTotal counters keep growing across folds,
 * so running an instance twice adds to them again.
 */
package cytavex.datacollector;

import com.csvreader.CsvReader;

import cytavex.classifier.WekaClassifier;

import generalutils.RecallPrecisionFScore;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TenFoldCrossValidator {
    public static String grammerLocation="C:/Documents and Settings/jdoe/My Documents/java_libraries/stanford-parser-2008-10-26/englishPCFG.ser.gz";
    private boolean useTenses;
    private boolean useOriginalCategory;
    private String arffDirectory;
    private String testBaseDir;
    /**
     * Outer index is the category number 0 to 3 from assignedCategoryMap; each inner list holds
     * one value per fold, in the order the folds ran; precision and fScore below share this
     * layout.
     */
    private List<List<Double>> recall;
    private List<List<Double>> precision;
    private List<List<Double>> fScore;
    private List<Double> accuracies;
    /**
     * Sentence counts summed over all folds, unlike the per-fold counts in runFold; their ratio is
     * a pooled accuracy that gives larger folds more weight than the mean of accuracies does.
     */
    private double overallCorrect;
    private double overallTotal;
    /**
     * Maps the label text in column 5 of a test record to the column index used in the confusion
     * matrix.
     */
    private Map<String, Integer> assignedCategoryMap;
    private WekaClassifier classifier;
    /**
     * True, the constructor default, trains a new classifier per fold from that fold's ARFF file;
     * false makes run train one classifier from arffDirectory itself and reuse it for every fold.
     */
    private boolean multipleClassifiers;


    public TenFoldCrossValidator(String arffDirectory, String testBaseDir,
            boolean useTenses, boolean useOriginalCategory) {
        this.useTenses = useTenses;
        this.useOriginalCategory = useOriginalCategory;
        this.arffDirectory = arffDirectory;
        this.testBaseDir = testBaseDir;
        multipleClassifiers = true;
        recall = new ArrayList<List<Double>>();
        precision = new ArrayList<List<Double>>();
        fScore = new ArrayList<List<Double>>();
        accuracies = new ArrayList<Double>();
        for (int i = 0; i < 4; i++) {
            recall.add(new ArrayList<Double>());
            precision.add(new ArrayList<Double>());
            fScore.add(new ArrayList<Double>());
        }
        assignedCategoryMap = new HashMap<String, Integer>();
        assignedCategoryMap.put("background", 0);
        assignedCategoryMap.put("methods", 1);
        assignedCategoryMap.put("results", 2);
        assignedCategoryMap.put("conclusion", 3);
    }

    /**
     * Takes effect only if called before run, because run and runFold read the flag when they
     * build classifiers.
     */
    public void setMultipleClassifiers(boolean multipleClassifiers) {
        this.multipleClassifiers = multipleClassifiers;
    }

    public void run() {
        if (!multipleClassifiers) {
            System.out.println("Building single classifier");
            classifier = new WekaClassifier(arffDirectory, useTenses,
                    grammerLocation,
                    "weka.classifiers.bayes.NaiveBayesMultinomial");
        }
        for (int i = 0; i < 10; i++) {
            System.out.println("Running fold " + i);
            runFold(i);
        }
        // The weighted averages below combine the means returned as {recall, precision, F}; for
        // example, recall means 0.8, 0.7, 0.9 and 0.5 give (311.2+254.1+245.7+53)/1131 ≈ 0.7639,
        // printed as 76.39.
        double[] itr = printResults(0, "Background");
        double[] met = printResults(1, "Methods");
        double[] res = printResults(2, "Results");
        double[] dis = printResults(3, "Conclusions");
        System.out.println("WA");
        System.out.println("R: "+roundDouble(100.0*
                getWeightedAverage(itr[0], met[0],res[0],dis[0]),2));
        System.out.println("P: "+roundDouble(100.0*
                getWeightedAverage(itr[1], met[1],res[1],dis[1]),2));
        System.out.println("F: "+roundDouble(100.0*
                getWeightedAverage(itr[2], met[2],res[2],dis[2]),2));
        System.out.println("  Accuracy:");
        printMeanSD(accuracies);
        System.out.println(overallCorrect);
        System.out.println(overallTotal);
        System.out.println("  Overall Accuracy: "+overallCorrect/overallTotal);
    }
    
    /**
     * Copies the ten fold values for one category, prints each metric as mean ± SD in percent, and
     * returns the three means; fewer than ten recorded folds makes get throw.
     */
    public double[] printResults(int index, String category) {
        System.out.println("Category: "+category);
        List<Double> recalls = new ArrayList<Double>();
        List<Double> precisions = new ArrayList<Double>();
        List<Double> fScores = new ArrayList<Double>();
        for (int i = 0; i < 10; i++) {
            double recall = this.recall.get(index).get(i);
            recalls.add(recall);
            double precision = this.precision.get(index).get(i);
            precisions.add(precision);
            double fScore = this.fScore.get(index).get(i);
            fScores.add(fScore);
        }
        System.out.print("R:");
        printMeanSD(recalls);
        System.out.print("P:");
        printMeanSD(precisions);
        System.out.print("F:");
        printMeanSD(fScores);
        System.out.println();
        return new double[]{getMean(recalls), getMean(precisions), getMean(fScores)};
    }

    public List<Double> getAccuracies() {
        return accuracies;
    }

    public double getOverallAccuracy() {
        return overallCorrect/overallTotal;
    }

    public List<List<Double>> getFScore() {
        return fScore;
    }

    public List<List<Double>> getPrecision() {
        return precision;
    }

    public List<List<Double>> getRecall() {
        return recall;
    }
    
    /**
     * Fold n reads arffDirectory+"fold_n.arff" and testBaseDir+"fold_n/test.txt", so both
     * directory strings need a trailing separator.
     */
    public void runFold(int fold) {
        if (multipleClassifiers) {
            classifier = new WekaClassifier(arffDirectory+"fold_"+fold+".arff", useTenses, 
                    grammerLocation,
                    "weka.classifiers.bayes.NaiveBayesMultinomial");
        }
        // Rows are the predicted category and columns the labelled one, so matrix[2][1] counts
        // Methods sentences predicted as Results.
        double[][] matrix = new double[4][4];
        for (int i = 0; i < 4; i++) {
            matrix[i] = new double[]{0, 0, 0, 0};
        }
        CsvReader cr = null;
        try {
            cr = new CsvReader(testBaseDir+"fold_"+fold+"/test.txt", ',',
                    Charset.forName("UTF-8"));
            double correct = 0;
            double total = 0;
            while (cr.readRecord()) {
                // Test record columns: 0 and 1 are passed to the classifier, 2 is the original
                // category number, 3 and 4 are booleans read only when useTenses is set, and 5 is
                // the label name.
                int originalCategory = Integer.parseInt(cr.get(2));
                int classifiedCategory;
                if (useTenses)
                    classifiedCategory = (int)classifier.classify(cr.get(0),
                            cr.get(1), originalCategory, Boolean.parseBoolean(cr.get(3)),
                            Boolean.parseBoolean(cr.get(4)));
                else
                    classifiedCategory = (int) classifier.classify(cr.get(0), cr.get(1), originalCategory, false);
                // A label missing from assignedCategoryMap makes get return null, and unboxing it
                // throws, which ends the fold through the catch below.
                int assignedCategory = assignedCategoryMap.get(cr.get(5));
                matrix[classifiedCategory][assignedCategory]++;
                if (classifiedCategory == assignedCategory) {
                    correct++;
                    overallCorrect++;
                }
                total++;
                overallTotal++;
            }
            // A test file with no records gives 0/0, which is stored as NaN.
            accuracies.add(correct / total);
            // Each row of rpf is read as {recall, precision, F} for the category with the same
            // index, so each list grows by one entry per fold.
            double[][] rpf =
                    RecallPrecisionFScore.getRecallPrecisionFScore(matrix);
            for (int i = 0; i < rpf.length; i++) {
                recall.get(i).add(rpf[i][0]);
                precision.get(i).add(rpf[i][1]);
                fScore.get(i).add(rpf[i][2]);
            }
        } catch (Exception ex) {
            // Any failure, such as a missing file or an unparsable number, is rethrown unchecked
            // and stops run before any results print; finally still closes the reader.
            throw new RuntimeException(ex);
        } finally {
            if (cr != null) {
                cr.close();
            }
        }
    }
    
    /**
     * Rounds half up to the given number of decimal places; for 76.3925 and 2 places, 7639.25
     * rounds to 7639, which divides back to 76.39.
     */
    public static final double roundDouble(double d, double places) {
    
       return Math.round(d * Math.pow( 10, places )) / Math.pow( 10, places ) ;
    
} 
    
    /**
     * The weights are the counts in the comments below and add up to the divisor, so four equal
     * inputs return that same value.
     */
    public double getWeightedAverage(double i, double m, double r, double d) {
        //Background-389
        //Methods-363
        //Results-273
        //Discussion-106
        //Total-1131
        double result = (i*389 +m*363+r*273+d*106)/1131;
        return result;
    }
    
    /**
     * Prints the mean and population SD, each times 100 and rounded to two places, joined by a
     * plus-minus sign; for 0.8 and 0.9 that is 85.0±5.0.
     */
    public static void printMeanSD(List<Double> values) {
        double mean = getMean(values);
        double sd = getStandardDeviation(values, mean);
        System.out.println(" "+ roundDouble(mean*100, 2) + "\u00B1" +
                roundDouble(sd*100,2));
    }
    
    /**
     * An empty list yields 0/0, which is NaN.
     */
    public static double getMean(List<Double> values) {
        double total = 0;
        for (double value: values) {
            total += value;
        }
        return total / values.size();
    }
    
    /**
     * Divides by n rather than n-1, giving the population standard deviation; the two-argument
     * overload does the same with a mean the caller has already computed.
     */
    public static double getStandardDeviation(List<Double> values) {
        double mean = getMean(values);
        double variance = 0;
        for (double value: values) {
            double difference = value - mean;
            variance += difference * difference;
        }
        variance /= values.size();
        return Math.sqrt(variance);
    }
    
    public static double getStandardDeviation(List<Double> values, double mean) {
        double variance = 0;
        for (double value: values) {
            double difference = value - mean;
            variance += difference * difference;
        }
        variance /= values.size();
        return Math.sqrt(variance);
    }
    
    /**
     * Uses tenses and the original category; the base directory must hold arff_dir/fold_n.arff and
     * fold_n/test.txt for each fold 0 to 9.
     */
    public static void main(String[] args) {
        String baseDirectory = "C:/Documents and Settings/jdoe/My Documents/Projects/full_text_classifier/data/sentence_datas/annotated_2000.csv_10_folds/";
        TenFoldCrossValidator crossValidator1 =
                new TenFoldCrossValidator(baseDirectory+"arff_dir/",
                baseDirectory, true, true);
        crossValidator1.run();
    }
}
