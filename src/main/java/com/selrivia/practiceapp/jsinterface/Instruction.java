package com.selrivia.practiceapp.jsinterface;

/**
 * Role-play step: uid "18" watch, "19" enact, "20" review; isComplete is 1 or 0.
 */
public class Instruction {

	private String uid;
	private String name;
	private int isComplete;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIsComplete() {
		return isComplete;
	}

	public void setIsComplete(int isComplete) {
		this.isComplete = isComplete;
	}
}
