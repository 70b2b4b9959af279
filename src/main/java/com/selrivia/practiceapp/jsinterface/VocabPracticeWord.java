package com.selrivia.practiceapp.jsinterface;

/**
 * Vocabulary word and its practice status (-1 = not practised).
 */
public class VocabPracticeWord {

	private String wordName;
	private String uid;
	private int status;

	public String getWordName() {
		return wordName;
	}

	public void setWordName(String wordName) {
		this.wordName = wordName;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
