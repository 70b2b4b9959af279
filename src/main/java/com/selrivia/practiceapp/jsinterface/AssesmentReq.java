package com.selrivia.practiceapp.jsinterface;

/**
 * Assessment / MCQ page data: the user's credentials, the content edge id and the XML path.
 */
public class AssesmentReq {

	private int dpi;
	private String userName;
	private String password;
	private String token;
	private String edgeId;
	private String path;
	private int max_mcq_marks;
	private String name;

	public int getDpi() {
		return dpi;
	}

	public void setDpi(int dpi) {
		this.dpi = dpi;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getEdgeId() {
		return edgeId;
	}

	public void setEdgeId(String edgeId) {
		this.edgeId = edgeId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getMax_mcq_marks() {
		return max_mcq_marks;
	}

	public void setMax_mcq_marks(int max_mcq_marks) {
		this.max_mcq_marks = max_mcq_marks;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
