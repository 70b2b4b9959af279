package com.selrivia.practiceapp.jsinterface;

/**
 * Wraps the Uri-encoded JSON handed to a page by initialise().
 */
public class JsonString {

	private String json;

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}
}
