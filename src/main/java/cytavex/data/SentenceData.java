package cytavex.data;

/**
 *
 * One annotated sentence as it travels between the data collectors, the CSV files
 * and the ARFF writer.
 * 
 */
public class SentenceData {

    // The sentence as it was read.
    private String originalSentence;

    // The sentence after normalization.
    private String normalizedSentence;

    // Category of the section the sentence came from.
    private int originalCategory;

    // Category given by the annotators: background, methods, results or conclusion.
    private String assignedCategory;

    // Article the sentence came from.
    private String fromArticle;

    // Whether the sentence has a present or a past tense verb.
    private boolean hasPresentVerb;
    private boolean hasPastVerb;

    /**
     * Constructor.
     * @param originalSentence
     */
    public SentenceData(String originalSentence) {
        this.originalSentence = originalSentence;
    }

    public String getOriginalSentence() {
        return originalSentence;
    }

    public String getNormalizedSentence() {
        return normalizedSentence;
    }

    public void setNormalizedSentence(String normalizedSentence) {
        this.normalizedSentence = normalizedSentence;
    }

    public int getOriginalCategory() {
        return originalCategory;
    }

    public void setOriginalCategory(int originalCategory) {
        this.originalCategory = originalCategory;
    }

    public String getAssignedCategory() {
        return assignedCategory;
    }

    public void setAssignedCategory(String assignedCategory) {
        this.assignedCategory = assignedCategory;
    }

    public String getFromArticle() {
        return fromArticle;
    }

    public void setFromArticle(String fromArticle) {
        this.fromArticle = fromArticle;
    }

    public boolean isHasPresentVerb() {
        return hasPresentVerb;
    }

    public void setHasPresentVerb(boolean hasPresentVerb) {
        this.hasPresentVerb = hasPresentVerb;
    }

    public boolean isHasPastVerb() {
        return hasPastVerb;
    }

    public void setHasPastVerb(boolean hasPastVerb) {
        this.hasPastVerb = hasPastVerb;
    }
}
