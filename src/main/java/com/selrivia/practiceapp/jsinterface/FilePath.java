/*
 * Holds one path string; the field has no modifier, so code in the same package can read it
 * directly.
 */
package com.selrivia.practiceapp.jsinterface;

public class FilePath {

	String filePath;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
