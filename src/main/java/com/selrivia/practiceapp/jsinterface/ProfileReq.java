/*
 * Holds one profile snapshot: an id, a chapter, IR values as floats and float arrays, a badge
 * number, a percentage, a total duration and two footer colors. Every accessor reads or writes its
 * field directly, with no checks. The array getters and setters pass the same array object, so a
 * caller who edits it changes what this object holds.
 */
package com.selrivia.practiceapp.jsinterface;

public class ProfileReq {

	private String currentUId;
	private String[] array;
	private String currentChapter;
	/**
	 * Numeric fields start at 0 and reference fields at null until set.
	 */
	private float irData;
	private float irPercData;
	private int badgeNo;
	private float percentage;
	/**
	 * yourIR and avgIR are separate arrays; nothing in this class keeps their lengths equal.
	 */
	private float[] yourIR;
	private float[] avgIR;
	private String fotterTextColor;
	private String fotterBackgroundColor;
	private float totalDuration;

	public float getTotalDuration() {
		return totalDuration;
	}

	public void setTotalDuration(float totalDuration) {
		this.totalDuration = totalDuration;
	}

	public String getFotterBackgroundColor() {
		return fotterBackgroundColor;
	}

	public void setFotterBackgroundColor(String fotterBackgroundColor) {
		this.fotterBackgroundColor = fotterBackgroundColor;
	}

	public String getFotterTextColor() {
		return fotterTextColor;
	}

	public void setFotterTextColor(String fotterTextColor) {
		this.fotterTextColor = fotterTextColor;
	}

	public String getCurrentUId() {
		return currentUId;
	}

	public void setCurrentUId(String currentUId) {
		this.currentUId = currentUId;
	}

	public String[] getArray() {
		return array;
	}

	public void setArray(String[] array) {
		this.array = array;
	}

	public String getCurrentChapter() {
		return currentChapter;
	}

	public void setCurrentChapter(String currentChapter) {
		this.currentChapter = currentChapter;
	}

	public float getIrData() {
		return irData;
	}

	public void setIrData(float irData) {
		this.irData = irData;
	}

	public float getIrPercData() {
		return irPercData;
	}

	public void setIrPercData(float irPercData) {
		this.irPercData = irPercData;
	}

	public int getBadgeNo() {
		return badgeNo;
	}

	public void setBadgeNo(int badgeNo) {
		this.badgeNo = badgeNo;
	}

	public float getPercentage() {
		return percentage;
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}

	public float[] getYourIR() {
		return yourIR;
	}

	public void setYourIR(float[] yourIR) {
		this.yourIR = yourIR;
	}

	public float[] getAvgIR() {
		return avgIR;
	}

	public void setAvgIR(float[] avgIR) {
		this.avgIR = avgIR;
	}
}
