/*
 * Groups an edge id and a score with a list of TestParam records. The param field has no access
 * modifier, so code in the same package can reach it without the accessors.
 */
package com.selrivia.practiceapp.jsinterface;

import java.util.ArrayList;

public class TestScore {
	private String edgeId;
	private int score;
	ArrayList<TestParam> param;

	public ArrayList<TestParam> getParam() {
		return param;
	}

	public void setParam(ArrayList<TestParam> param) {
		this.param = param;
	}

	public String getEdgeId() {
		return edgeId;
	}

	public void setEdgeId(String edgeId) {
		this.edgeId = edgeId;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

}
