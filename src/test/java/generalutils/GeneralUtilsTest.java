package generalutils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * The normalizing, tokenizing and scoring rules the jobs rest on.
 */
public class GeneralUtilsTest {

    @Test
    public void normalizesWithEachFlag() {
        String text = "The 2 cells of a mouse [3] were 3x larger, in Fig. B's panel.";
        assertEquals("the #NuMBeR cells of a mouse citation were 3x larger in fig bs panel",
                new Normalizer(true, true, false, false, false, true).normalize(text));
        assertEquals("cells mouse 3x larger fig bs panel",
                new Normalizer(false, false, true, true, true, true).normalize(text));
        // Without the last flag, case and punctuation stay.
        assertEquals("The 2 cells of a mouse [3] were 3x larger, in Fig. B's panel.",
                new Normalizer(false, false, false, false, false, false).normalize(text));
    }

    @Test
    public void tokenizesIntoNGrams() {
        assertEquals(new HashSet<String>(Arrays.asList("a", "b", "c", "a b", "b c")),
                new TermTokenizer(new int[]{1, 2}).getTextWordSet(" a  b c "));
    }

    @Test
    public void scoresRowsAsPredictedAndColumnsAsGold() {
        // Category 0: predicted 3 times, 2 right, gold 2 times. Category 1: predicted once, gold twice.
        double[][] rpf = RecallPrecisionFScore.getRecallPrecisionFScore(new double[][]{
                {2, 1, 0}, {0, 1, 0}, {0, 0, 0}});
        assertArrayEquals(new double[]{1, 2 / 3.0, 0.8}, rpf[0], 1e-9);
        assertArrayEquals(new double[]{0.5, 1, 2 / 3.0}, rpf[1], 1e-9);
        // Never predicted and never gold.
        assertArrayEquals(new double[]{0, 0, 0}, rpf[2], 1e-9);
    }
}
