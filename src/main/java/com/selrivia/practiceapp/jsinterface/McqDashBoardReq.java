/*
 * Wraps a list of McqDashBoardArray entries; the explicit null start is the same as the field
 * default.
 */
package com.selrivia.practiceapp.jsinterface;

import java.util.ArrayList;

public class McqDashBoardReq {

	private ArrayList<McqDashBoardArray> mcq = null;

	public ArrayList<McqDashBoardArray> getMcq() {
		return mcq;
	}

	public void setMcq(ArrayList<McqDashBoardArray> mcq) {
		this.mcq = mcq;
	}
}
