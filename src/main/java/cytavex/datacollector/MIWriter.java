package cytavex.datacollector;

import cytavex.classifier.WekaClassifier;
import cytavex.data.SentenceData;

import generalutils.FileOperations;
import generalutils.TermTokenizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class to rank the terms of a sentence data list by their mutual information
 * with the assigned category, for use as features by ARFFWriter.
 */
public class MIWriter {

    /**
     * Writes one line per term, "term&lt;TAB&gt;score", highest score first.
     * @param fileToWrite  Location where the mutual information file is written.
     * @param data    A list of SentenceData objects which are typically returned from the data collector.
     */
    public static void writeMI(String fileToWrite, List<SentenceData> data) {
        try {
            TermTokenizer tokenizer = new TermTokenizer(WekaClassifier.nGrams);

            // Count the sentences of each category, and of each category holding each term.
            Map<String, Integer> categoryCounts = new HashMap<String, Integer>();
            Map<String, Map<String, Integer>> termCategoryCounts = new HashMap<String, Map<String, Integer>>();
            for (SentenceData sd : data) {
                increment(categoryCounts, sd.getAssignedCategory());
                for (String term : tokenizer.getTextWordSet(sd.getNormalizedSentence())) {
                    if (!termCategoryCounts.containsKey(term)) {
                        termCategoryCounts.put(term, new HashMap<String, Integer>());
                    }
                    increment(termCategoryCounts.get(term), sd.getAssignedCategory());
                }
            }

            double total = data.size();
            final Map<String, Double> scores = new HashMap<String, Double>();
            for (Map.Entry<String, Map<String, Integer>> entry : termCategoryCounts.entrySet()) {
                double termTotal = 0;
                for (int count : entry.getValue().values()) {
                    termTotal += count;
                }
                // Sum over the term's presence and absence and over every category.
                double mi = 0;
                for (Map.Entry<String, Integer> category : categoryCounts.entrySet()) {
                    Integer withTerm = entry.getValue().get(category.getKey());
                    double present = withTerm == null ? 0 : withTerm;
                    mi += miPart(present, termTotal, category.getValue(), total);
                    mi += miPart(category.getValue() - present, total - termTotal, category.getValue(), total);
                }
                scores.put(entry.getKey(), mi);
            }

            // Highest score first; ties in term order so that the file is always the same.
            List<String> terms = new ArrayList<String>(scores.keySet());
            Collections.sort(terms, new Comparator<String>() {
                public int compare(String a, String b) {
                    int byScore = scores.get(b).compareTo(scores.get(a));
                    return byScore != 0 ? byScore : a.compareTo(b);
                }
            });
            List<String> lines = new ArrayList<String>();
            for (String term : terms) {
                lines.add(term + "\t" + scores.get(term));
            }
            FileOperations.writeFile(fileToWrite, lines);
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    private static void increment(Map<String, Integer> counts, String key) {
        Integer count = counts.get(key);
        counts.put(key, count == null ? 1 : count + 1);
    }

    /**
     * One term of the mutual information sum: P(e,c) * log2(P(e,c) / (P(e) * P(c))).
     */
    private static double miPart(double joint, double eventCount, double categoryCount, double total) {
        if (joint == 0) {
            return 0;
        }
        return joint / total * Math.log(joint * total / (eventCount * categoryCount)) / Math.log(2);
    }
}
