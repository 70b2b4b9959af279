package com.selrivia.practiceapp.jsinterface;

import java.util.ArrayList;

/**
 * Chapter section: capType "6" concept or "8" practice, with its components.
 */
public class CAPArray {

	private String name;
	private String uid;
	private String capType;
	private ArrayList<ContentArray> contentArray;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCapType() {
		return capType;
	}

	public void setCapType(String capType) {
		this.capType = capType;
	}

	public ArrayList<ContentArray> getContentArray() {
		return contentArray;
	}

	public void setContentArray(ArrayList<ContentArray> contentArray) {
		this.contentArray = contentArray;
	}
}
