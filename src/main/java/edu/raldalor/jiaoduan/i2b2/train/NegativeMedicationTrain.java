/*
 * Running this class as a program throws an Error straight away, so no training or test routine is
 * started.
 */
package edu.raldalor.jiaoduan.i2b2.train;

public class NegativeMedicationTrain {
	/***********************************************************************************************
	 * 
	 * Main
	 * ====
	 * Invoke/Instantiate train/test routine(s).
	 *
	 **********************************************************************************************/
	public static void main (String[] args) throws Exception { 
		// As an Error, it is not caught by handlers for the Exception that main declares.
		throw new Error("Unresolved compilation problems: \n\tGenerateTrainingDataset cannot be resolved to a type\n\tGenerateTrainingDataset cannot be resolved to a type\n");
	}

}
