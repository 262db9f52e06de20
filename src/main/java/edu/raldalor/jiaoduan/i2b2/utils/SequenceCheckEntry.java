package edu.raldalor.jiaoduan.i2b2.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

// Use SequenceChecker Class to find the map in dictionary that best matches "word".
// All entries of the list stored under "word" are checked to find the map with highest
// score when compared with "word" by SequenceChecker.

public class SequenceCheckEntry {
	private float highestScore=0;
	private boolean flag=true;
	private HashMap highestMap=null;
	private SequenceChecker checker = new SequenceChecker();
	
	@SuppressWarnings("unchecked")
	public SequenceCheckEntry() {
	}
	
	@SuppressWarnings("rawtypes")
	public HashMap doCheck(String word, HashMap<String, ArrayList<HashMap<String,String>>> dic, String indexName) {
		ArrayList<HashMap<String,String>> list = dic.get(word);
		String target = null;
		
		// A word with no entry in dic yields null without any scoring.
		if(list==null) {
			return null;
		} else {
			// Reset on every call, so the first scored entry of this word seeds the best score and a
			// word with no scored entry yields null.
			flag = true;
			highestMap = null;
			Iterator<HashMap<String, String>> iter = list.iterator();
			HashMap<String, String> temp;
			while(iter.hasNext()) {
				temp = iter.next();
				target = temp.get(indexName);
				// Entries lacking the indexName key are skipped and can never be returned.
				if(target==null) {
					continue;
				}
				float score = checker.computeScore(word,target);
				// flag marks the first entry encountered.
				if(flag) {
					highestScore = score;
					highestMap = temp;
					flag = false;
				} else {
					// The strict comparison keeps the earliest entry when scores tie.
					if(highestScore < score) {
						highestScore = score;
						highestMap = temp;
					}
				}
			}
		} 
		return highestMap;
	}
}
