package cytavex.datacollector;

import com.csvreader.CsvReader;

import cytavex.data.SentenceData;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to read back the sentence data lists that SentenceDataWriter writes.
 */
public class SentenceDataReader {

    /**
     * Reads a sentence data CSV file, column for column as SentenceDataWriter writes it.
     * @param fileToRead    Location of the csv file.
     * @return  The list of SentenceData objects held in the file.
     * @throws IOException
     */
    public static List<SentenceData> readSentenceData(String fileToRead) throws IOException {
        List<SentenceData> data = new ArrayList<SentenceData>();
        CsvReader reader = new CsvReader(fileToRead, ',', Charset.forName("UTF-8"));
        while (reader.readRecord()) {
            SentenceData sd = new SentenceData(reader.get(0));
            sd.setNormalizedSentence(reader.get(1));
            sd.setOriginalCategory(Integer.parseInt(reader.get(2)));
            sd.setHasPresentVerb(Boolean.parseBoolean(reader.get(3)));
            sd.setHasPastVerb(Boolean.parseBoolean(reader.get(4)));
            sd.setAssignedCategory(reader.get(5));
            sd.setFromArticle(reader.get(6));
            data.add(sd);
        }
        reader.close();
        return data;
    }
}
