/*
 * Wraps a list of VocabPracticeWord entries; getVocabArray returns the stored list itself, not a
 * copy.
 */
package com.selrivia.practiceapp.jsinterface;

import java.util.ArrayList;

public class VocabWordListReq {

	private ArrayList<VocabPracticeWord> vocabArray;

	public ArrayList<VocabPracticeWord> getVocabArray() {
		return vocabArray;
	}

	public void setVocabArray(ArrayList<VocabPracticeWord> vocabArray) {
		this.vocabArray = vocabArray;
	}

}
