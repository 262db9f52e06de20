package edu.raldalor.jiaoduan.i2b2.utils;

// Scores how closely two strings match, from the longest common subsequence of their characters.

public class SequenceChecker {
	
	// 2 * LCS length / sum of lengths: 1 for equal strings, 0 when nothing is shared.
	public float computeScore(String first, String second) {
		if(first.equals(second)) {
			return 1;
		}
		int[][] lcs = new int[first.length()+1][second.length()+1];
		for(int i=1; i<=first.length(); i++) {
			for(int j=1; j<=second.length(); j++) {
				if(first.charAt(i-1)==second.charAt(j-1)) {
					lcs[i][j] = lcs[i-1][j-1]+1;
				} else {
					lcs[i][j] = Math.max(lcs[i-1][j], lcs[i][j-1]);
				}
			}
		}
		return 2.0f*lcs[first.length()][second.length()]/(first.length()+second.length());
	}
}
