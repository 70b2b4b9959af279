package com.selrivia.practiceapp.jsinterface;

/**
 * Page callback: type is the CatLogType of the item picked (-1 opens a scenario), uid its edge id.
 */
public class HtmlResponse {

	private int type;
	private String uid;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
