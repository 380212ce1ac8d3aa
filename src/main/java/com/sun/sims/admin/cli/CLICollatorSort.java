package com.sun.sims.admin.cli;

import java.text.Collator;
import java.util.Locale;

/**
 * This class sorts an array of strings using their collations to the 
 * locale's strength.
 *
 */


public class CLICollatorSort {
  
  protected static final String sccs_id = "@(#)CLICollatorSort.java	1.1    11/05/98 SMI"; 
  protected String getClassVersion() {
    return sccs_id;
  }

  /** 
   * the local object of the class that does the word comparisons 
   */
  private Collator mycollator =  Collator.getInstance(Locale.getDefault());

  /**
   * This method sort an array of strings using their collations to the 
   * locale's strength.
   */
  public String[] sort_insertion(String [] inputArray) {
    // Same as the two-argument form without index tracking. The input array keeps its order and a
    // new sorted array is returned.
    return sort_insertion(inputArray, null);
  }

  /**
   * This method sort an array of strings using their collations to the 
   * locale's strength. It also keeps track of the original ordering of the
   * string array in the other array if the other array is not null.
   */
  public String[] sort_insertion(String[] inputArray, Integer[] inputArrayIndices) {
    // Sorting works on a copy, so inputArray is never reordered. A null inputArray throws
    // NullPointerException, and an empty one yields an empty array.
    String [] sortedStringArray = new String[inputArray.length];
    String tempString =  null;
    Integer tempInteger = null;

    /* copies the contents of the inputArray into sortedStringArray */
    for (int i = 0; i < inputArray.length; i++) {
      sortedStringArray[i] = inputArray[i];
      // inputArrayIndices must be at least as long as inputArray. It starts as 0, 1, 2 and so on.
      if (inputArrayIndices != null)
	inputArrayIndices[i] = new Integer(i);
    }
    for (int upone=1; upone< sortedStringArray.length; upone++) { 
      tempString = sortedStringArray[upone];
      // Only a strictly smaller string moves left, so strings that collate equal keep their input
      // order.
      for (int s=upone-1; s >= 0  &&  mycollator.compare(sortedStringArray[s+1],
							 sortedStringArray[s])< 0; s--)
	{
	  sortedStringArray[s+1] = sortedStringArray[s];
	  sortedStringArray[s] = tempString;
	  if (inputArrayIndices != null){
	    tempInteger = inputArrayIndices[s];
	    //swap the element indicies
	    inputArrayIndices[s]= new Integer(upone);
	    inputArrayIndices[s+1] = tempInteger;
	  }
	}//end for
    } //end for
    return sortedStringArray;
  }
}
