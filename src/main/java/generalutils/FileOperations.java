package generalutils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to read and write text files line by line in UTF-8.
 */
public class FileOperations {

    /**
     * Reads a file into a list holding one entry per line.
     * @param fileName
     * @return
     * @throws IOException
     */
    public static ArrayList<String> readFile(String fileName) throws IOException {
        ArrayList<String> lines = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        finally {
            reader.close();
        }
        return lines;
    }

    /**
     * Writes each entry of the list as one line of the file.
     * @param fileName
     * @param lines
     * @throws IOException
     */
    public static void writeFile(String fileName, List<String> lines) throws IOException {
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8"));
        try {
            for (String line : lines) {
                writer.write(line);
                writer.newLine();
            }
        }
        finally {
            writer.close();
        }
    }
}
