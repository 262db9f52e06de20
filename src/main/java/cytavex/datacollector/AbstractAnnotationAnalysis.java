/*
 * Reads the first 100 records of a CSV file and counts those whose numeric code in column 0 agrees
 * with the category name in column 6 (0 background, 1 methods, 2 results, 3 conclusion), then
 * prints the count and its share of 100.
 */
package cytavex.datacollector;

import com.csvreader.CsvReader;

/**
 *
 * Script to calculate the accuracy of the abstract sentence annotations.
 * 
 */
public class AbstractAnnotationAnalysis {
    
    /**
     * Performs the actual analysis.
     * @param args
     */
    public static void main(String[] args) {
        try {           
            String file = "C:/Documents and Settings/jdoe/My Documents/Projects/full_text_classifier/data/" +
                    "sentence_datas/abstract_2000_random.csv";
            CsvReader csvReader = new CsvReader(file);

            double match = 0;
            // The denominator is fixed at 100 rather than the file's row count, so 87 matches
            // prints an accuracy of 0.87.
            double total = 100;

            for (int i = 0; i < total; i++) {

                // Read the record.
                csvReader.readRecord();

                // Check the assigned category of the record.
                if(csvReader.get(0).equalsIgnoreCase("0"))
                    if (csvReader.get(6).equalsIgnoreCase("background"))
                        match++;
                // Column 0 can equal only one code, so each record adds at most one match; name
                // comparisons ignore case.
                if(csvReader.get(0).equalsIgnoreCase("1"))
                    if (csvReader.get(6).equalsIgnoreCase("methods"))
                        match++;
                if(csvReader.get(0).equalsIgnoreCase("2"))
                    if (csvReader.get(6).equalsIgnoreCase("results"))
                        match++;
                if(csvReader.get(0).equalsIgnoreCase("3"))
                    if (csvReader.get(6).equalsIgnoreCase("conclusion"))
                        match++;
            }
            csvReader.close();
            System.out.println("Match: " + match);
            System.out.println("Accuracy: " + match / total);
        }
        catch (Exception e) {
            // Any exception ends the run before the results are printed.
            e.printStackTrace();
        }
    }    
}
