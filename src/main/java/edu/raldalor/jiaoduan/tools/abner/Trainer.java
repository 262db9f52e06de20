package edu.raldalor.jiaoduan.tools.abner;

/**
 * This is the class you will use to train the NER tagger with a given
 * data set.
 */
public class Trainer 
{

  int numEvaluations;

  /**
   * Static, so one value is shared by every Trainer, not held per instance.
   */
  static int iterationsBetweenEvals;

  private static String CAPS;

  private static String LOW;

  private static String CAPSNUM;

  private static String ALPHA;

  private static String ALPHANUM;

  private static String PUNCTUATION;

  private static String QUOTE;

  private static String GREEK;

  /**
   * Always throws an Error, so neither train method can be reached through an instance.
   */
  public Trainer()
  {
    throw new Error("Unresolved compilation problem: \n\tThe import junit cannot be resolved\n");
  }

  /**
   * Training is not available; always throws an Error.
   * @param trainFile -- The training data file
   * @param modelFile -- The path for the model file
   */
  public void train(String trainFile, String modelFile)
  {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Training is not available; always throws an Error.
   * @param trainFile -- The training data file
   * @param modelFile -- The path for the model file
   * @param tags -- The tags to train
   */
  public void train(String trainFile, String modelFile, String[] tags)
  {
    throw new Error("Unresolved compilation problem: \n");
  }


}
