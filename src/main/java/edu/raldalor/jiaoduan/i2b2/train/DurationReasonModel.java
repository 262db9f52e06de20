/*
 * Each entry point of this class throws an Error as soon as it is entered. Running it as a
 * program, creating an instance or asking it to write a training file all stop at once, so no
 * model is built and nothing is written.
 */
package edu.raldalor.jiaoduan.i2b2.train;

/***************************************************************************************************
 * 
 * DurationReasonModel
 * ===================
 * Model generation for duration and reason values.
 * 
 **************************************************************************************************/
public class DurationReasonModel {

	/***********************************************************************************************
	 * 
	 * main
	 * ======
	 * Main model generation routine.
	 *
	 **********************************************************************************************/
	public static void main (String[] args) {
		// The Error is not an Exception, so a caller's catch of Exception does not stop it from
		// ending the program.
		throw new Error("Unresolved compilation problem: \n"); } 

	public DurationReasonModel()		{
		// Because the constructor throws, no instance can ever be obtained, and the static methods
		// throw as well.
		throw new Error("Unresolved compilation problems: \n\tThe import uk cannot be resolved\n\tThe method InitializeParser() is undefined for the type JMerki\n\tThe method GetDirectoryFile(String, ArrayList<String>) is undefined for the type RawInput\n\tThe method GetListedMedications() is undefined for the type Parser\n\tThe method GetFeatures(String, HashMap<String,String>) is undefined for the type ListedMedication\n\tThe method GetSentenceByListedMedication(String) is undefined for the type ListedMedication\n\tThe method GetFieldValue(String, String) is undefined for the type ListedMedication\n\tJaroWinkler cannot be resolved to a type\n\tJaroWinkler cannot be resolved to a type\n\tThe method GetInput() is undefined for the type RawInput\n");
	}

	/***********************************************************************************************
	 * 
	 * GenerateDurationReasonTrain
	 * ===========================
	 * 
	 **********************************************************************************************/
	private static void GenerateDurationReasonTrain(String crfTrainingFile) throws Exception {
		// The given path is never read before the Error is thrown. As an Error, it passes any
		// handler written for the declared Exception.
		throw new Error("Unresolved compilation problems: \n\tThe method InitializeParser() is undefined for the type JMerki\n\tThe method GetDirectoryFile(String, ArrayList<String>) is undefined for the type RawInput\n\tThe method GetListedMedications() is undefined for the type Parser\n\tThe method GetFeatures(String, HashMap<String,String>) is undefined for the type ListedMedication\n\tThe method GetSentenceByListedMedication(String) is undefined for the type ListedMedication\n\tThe method GetFieldValue(String, String) is undefined for the type ListedMedication\n\tJaroWinkler cannot be resolved to a type\n\tJaroWinkler cannot be resolved to a type\n\tThe method GetInput() is undefined for the type RawInput\n");
	}
}
