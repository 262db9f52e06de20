package cytavex.datacollector;

import com.csvreader.CsvWriter;

import cytavex.data.SentenceData;

import java.nio.charset.Charset;
import java.util.List;

/**
 * Utility class to write sentence data lists to an output file
 * in the comma separated values format.
 */
public class SentenceDataWriter {

    /**
     * Static method that takes a String file name to output to and a list of SentenceDatas and writes
     * to that file.
     * @param fileToWrite  Location where the csv file is written.
     * @param data    A list of SentenceData objects which are typically returned from the data collector.
     */
    public static void writeSentenceData(String fileToWrite, List<SentenceData> data) {
        try {
            // The charset is set explicitly so the output does not depend on the platform default.
            CsvWriter writer = new CsvWriter(fileToWrite, ',', Charset.forName("UTF-8"));
            for (SentenceData sd : data) {
                // Column order: original sentence, normalized sentence, original category, has
                // present, has past, assigned category, source article.
                String[] line = new String[7];
                line[0] = sd.getOriginalSentence();
                line[1] = sd.getNormalizedSentence();
                // Numbers and booleans are written as their string forms, e.g. "2" and "true".
                line[2] = sd.getOriginalCategory() + "";
                line[3] = sd.isHasPresentVerb() + "";
                line[4] = sd.isHasPastVerb() + "";
                line[5] = sd.getAssignedCategory();
                line[6] = sd.getFromArticle();
                writer.writeRecord(line);
            }
            writer.close();
        }
        catch(Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
