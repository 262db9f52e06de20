package generalutils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Normalizes sentence text so that only the features of interest remain.
 */
public class Normalizer {

    // Word put in place of a bracketed citation marker such as [12], [3, 4] or [5-7].
    public static final String CITATION = "citation";

    // Word put in place of a number.
    public static final String NUMBER = "#NuMBeR";

    private static final Set<String> STOP_WORDS = new HashSet<String>(Arrays.asList(
            "a", "an", "and", "are", "as", "at", "be", "by", "for", "from", "in", "is", "it",
            "of", "on", "or", "that", "the", "this", "to", "was", "were", "with"));

    private boolean replaceCitations;
    private boolean replaceNumbers;
    private boolean removeStopWords;
    private boolean removeSingleCharacters;
    private boolean removeNumbers;
    private boolean simplifyCharacters;

    /**
     * Constructor.
     * @param replaceCitations  Replace bracketed citation markers by the word citation.
     * @param replaceNumbers    Replace each word made only of digits by #NuMBeR.
     * @param removeStopWords   Drop English stop words.
     * @param removeSingleCharacters    Drop one-character words.
     * @param removeNumbers     Drop words made only of digits.
     * @param simplifyCharacters    Lower-case, drop apostrophes and turn every other character that
     *                              is not a letter, a digit or a space into a space.
     */
    public Normalizer(boolean replaceCitations, boolean replaceNumbers, boolean removeStopWords,
            boolean removeSingleCharacters, boolean removeNumbers, boolean simplifyCharacters) {
        this.replaceCitations = replaceCitations;
        this.replaceNumbers = replaceNumbers;
        this.removeStopWords = removeStopWords;
        this.removeSingleCharacters = removeSingleCharacters;
        this.removeNumbers = removeNumbers;
        this.simplifyCharacters = simplifyCharacters;
    }

    /**
     * Returns the normalized text, its words separated by single spaces.
     * @param text
     * @return
     */
    public String normalize(String text) {
        // Citations are found on the raw text, before the brackets are removed.
        if (replaceCitations) {
            text = text.replaceAll("\\[\\s*\\d+(\\s*[,-]\\s*\\d+)*\\s*\\]", " " + CITATION + " ");
        }
        if (simplifyCharacters) {
            text = text.toLowerCase().replace("'", "").replaceAll("[^\\p{L}\\p{N} ]", " ");
        }

        StringBuilder result = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            boolean isNumber = word.matches("\\d+");
            if (replaceNumbers && isNumber) {
                word = NUMBER;
            }
            else if ((removeStopWords && STOP_WORDS.contains(word))
                    || (removeSingleCharacters && word.length() == 1)
                    || (removeNumbers && isNumber) || word.isEmpty()) {
                continue;
            }
            result.append(word).append(' ');
        }
        return result.toString().trim();
    }
}
