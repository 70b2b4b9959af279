/*
 * Holds one assessment result as plain fields read and written through accessors. Its six field
 * names match the test table column strings dateMS, edgeId, score, testUid, queUid and ansUid.
 * Each field stays null or 0 until its setter runs.
 */
package com.selrivia.practiceapp.jsinterface;

public class AssesmentScore {
	private String edgeId;
	private int score;
	private int dateMS;
	private String testUid;
	private String queUid;
	private String ansUid;
	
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
	public int getDateMS() {
		return dateMS;
	}
	public void setDateMS(int dateMS) {
		this.dateMS = dateMS;
	}
	public String getTestUid() {
		return testUid;
	}
	public void setTestUid(String testUid) {
		this.testUid = testUid;
	}
	public String getQueUid() {
		return queUid;
	}
	public void setQueUid(String queUid) {
		this.queUid = queUid;
	}
	public String getAnsUid() {
		return ansUid;
	}
	public void setAnsUid(String ansUid) {
		this.ansUid = ansUid;
	}
	
	
}
