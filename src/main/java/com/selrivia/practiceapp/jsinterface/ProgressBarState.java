package com.selrivia.practiceapp.jsinterface;

/**
 * Activity status from the page; status 0 shows msg in an alert.
 */
public class ProgressBarState {

	private int status;
	private String msg;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
