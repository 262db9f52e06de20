package generalutils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Splits text into the set of its word n-grams.
 */
public class TermTokenizer implements Serializable {

    // The n-gram sizes to collect, e.g. {1, 2, 3}.
    private int[] nGrams;

    /**
     * Constructor.
     * @param nGrams
     */
    public TermTokenizer(int[] nGrams) {
        this.nGrams = nGrams;
    }

    /**
     * Returns every run of n consecutive whitespace-separated words, for each size n, the
     * words joined by one space.
     * @param text
     * @return
     */
    public Set<String> getTextWordSet(String text) {
        Set<String> terms = new HashSet<String>();
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return terms;
        }
        String[] words = trimmed.split("\\s+");
        for (int n : nGrams) {
            for (int start = 0; start + n <= words.length; start++) {
                StringBuilder term = new StringBuilder(words[start]);
                for (int i = start + 1; i < start + n; i++) {
                    term.append(' ').append(words[i]);
                }
                terms.add(term.toString());
            }
        }
        return terms;
    }
}
