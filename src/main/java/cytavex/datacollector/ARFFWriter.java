package cytavex.datacollector;

import cytavex.classifier.WekaClassifier;
import cytavex.data.SentenceData;

import generalutils.FileOperations;
import generalutils.TermTokenizer;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import weka.core.Attribute;
import weka.core.FastVector;
import weka.core.Instance;
import weka.core.Instances;

/**
 * Writes a sentence data list as a Weka ARFF file of term features.
 */
public class ARFFWriter {

    /**
     * The class values, in the order of their indices 0 to 3.
     */
    public static final String[] CATEGORIES = new String[]{"background", "methods", "results", "conclusion"};

    /**
     * Writes the ARFF file: the top terms of the mutual information file, then optionally the
     * original category and the tenses, last the class.
     * @param arffFile  Location where the ARFF file is written.
     * @param data  The sentences to write.
     * @param miFile    Mutual information file as written by MIWriter.
     * @param numFeaturesToUse  Number of terms to take from the top of the mutual information file.
     * @param useOriginalCategory   Adds original_category_0 to original_category_3.
     * @param useTenses Adds present_tense and past_tense.
     * @throws IOException
     */
    public void writeARFF(String arffFile, List<SentenceData> data, String miFile, int numFeaturesToUse,
            boolean useOriginalCategory, boolean useTenses) throws IOException {
        List<String> terms = new ArrayList<String>();
        for (String line : FileOperations.readFile(miFile)) {
            if (terms.size() == numFeaturesToUse) {
                break;
            }
            terms.add(line.split("\t")[0]);
        }

        // Every feature is numeric, 1 or 0.
        FastVector attributes = new FastVector();
        for (String term : terms) {
            attributes.addElement(new Attribute(term));
        }
        if (useOriginalCategory) {
            for (int i = 0; i < 4; i++) {
                attributes.addElement(new Attribute("original_category_" + i));
            }
        }
        if (useTenses) {
            attributes.addElement(new Attribute("present_tense"));
            attributes.addElement(new Attribute("past_tense"));
        }
        FastVector categories = new FastVector();
        for (String category : CATEGORIES) {
            categories.addElement(category);
        }
        attributes.addElement(new Attribute("assigned_category", categories));

        Instances instances = new Instances("sentences", attributes, data.size());
        instances.setClassIndex(attributes.size() - 1);
        TermTokenizer tokenizer = new TermTokenizer(WekaClassifier.nGrams);
        for (SentenceData sd : data) {
            Set<String> wordSet = tokenizer.getTextWordSet(sd.getNormalizedSentence());
            double[] values = new double[attributes.size()];
            int index = 0;
            for (String term : terms) {
                values[index++] = wordSet.contains(term) ? 1 : 0;
            }
            if (useOriginalCategory) {
                for (int i = 0; i < 4; i++) {
                    values[index++] = sd.getOriginalCategory() == i ? 1 : 0;
                }
            }
            if (useTenses) {
                values[index++] = sd.isHasPresentVerb() ? 1 : 0;
                values[index++] = sd.isHasPastVerb() ? 1 : 0;
            }
            values[index] = categories.indexOf(sd.getAssignedCategory());
            instances.add(new Instance(1, values));
        }

        // Written in the platform encoding, which WekaClassifier's FileReader reads.
        FileWriter writer = new FileWriter(arffFile);
        writer.write(instances.toString());
        writer.close();
    }
}
