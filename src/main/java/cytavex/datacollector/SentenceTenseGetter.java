package cytavex.datacollector;

import edu.stanford.nlp.ling.TaggedWord;
import edu.stanford.nlp.parser.lexparser.LexicalizedParser;

/**
 * Finds whether a sentence has present or past tense verbs from its Stanford parse.
 */
public class SentenceTenseGetter {

    private LexicalizedParser parser;

    /**
     * Loads the parser once.
     * @param grammarLocation   englishPCFG.ser.gz as a file path, or its name on the classpath.
     */
    public SentenceTenseGetter(String grammarLocation) {
        parser = LexicalizedParser.loadModel(grammarLocation);
    }

    /**
     * Parses the sentence and returns {has present, has past}: present for the tags VBP and VBZ,
     * past for VBD.
     * @param sentence
     * @return
     */
    public boolean[] parse(String sentence) {
        boolean[] tenses = new boolean[]{false, false};
        for (TaggedWord word : parser.parse(sentence).taggedYield()) {
            String tag = word.tag();
            if (tag.equals("VBP") || tag.equals("VBZ")) {
                tenses[0] = true;
            }
            else if (tag.equals("VBD")) {
                tenses[1] = true;
            }
        }
        return tenses;
    }
}
