/*
 * Turns a section title into a category number by counting how many of its words appear in a fixed
 * word table: 0 for background words, 1 for methods, 2 for results, 3 for discussion, -2 for
 * abbreviations, and -1 when no category wins.
 */
package cytavex.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps text to either 'background', 'methods', 'results', 'discussion' or 'abbreviations'
 */
public class CategoryMapper {
	
	private Map<String, Integer> map;
	
	public CategoryMapper() {
		
		map = new HashMap<String, Integer>();
		
		map.put("background", 0);
		map.put("introduction", 0);
		
		map.put("methods", 1);
		map.put("method", 1);
		map.put("material", 1);
		map.put("materials", 1);
		map.put("materials and methods", 1);
		map.put("method", 1);
		map.put("methods", 1);
		map.put("procedures", 1);
		map.put("procedure", 1);
		map.put("experimental procedures", 1);
		map.put("experimental procedure", 1);
		
		map.put("result", 2);
		map.put("results", 2);
		map.put("outcome", 2);
		map.put("outcomes", 2);
		
		map.put("discussion", 3);
		map.put("discussions", 3);
		
		map.put("conclusion", 3);
		map.put("conclusions", 3);
		
		map.put("abbreviation", -2);
		map.put("abbreviations", -2);
	}
	
	public int getMappedCategory(String categoryTitle) {
		
		// Matching is case-insensitive and per word after splitting on single spaces; a null title
		// throws NullPointerException here.
		categoryTitle = categoryTitle.toLowerCase();
		
		int bScore = 0;
		int mScore = 0;
		int rScore = 0;
		int dScore = 0;
		int aScore = 0;
		
		String[] categoryWords = categoryTitle.split(" ");
		
		for (String word : categoryWords) {
			
			if (map.containsKey(word)) {
				
				int val = map.get(word);
				switch (val) {
					
					case 0: {
						
						bScore++;
						break;
					}
					case 1: {
						
						mScore++;
						break;
					}
					case 2: {
						
						rScore++;
						break;
					}
					case 3: {
						
						dScore++;
						break;
					}
					case -2 : {
						
						aScore++;
						break;
					}
				}
			}
		}
		// Any abbreviation word wins outright; otherwise a category needs a strictly higher count
		// than each of the other three, so "Results and Discussion" scores 1 result and 1
		// discussion, ties, and returns -1, while "Materials and Methods" scores 2 methods and
		// returns 1.
		if (aScore > 0) {
			
			return -2;
		}
		if (bScore > mScore && bScore > rScore && bScore > dScore) {
			
			return 0;
		} 
		else if (mScore > bScore && mScore > rScore && mScore > dScore) {
			
			return 1;
		}
		else if (rScore > mScore && rScore > bScore && rScore > dScore) {
			
			return 2;
		}
		else if (dScore > mScore && dScore > rScore && dScore > bScore) {
			
			return 3;
		}
		return -1;
	}
	
	
	
	public static void main(String[] args) {
		
		CategoryMapper cm = new CategoryMapper();
		System.out.println(cm.getMappedCategory("Results and Discussion"));
	}
}
