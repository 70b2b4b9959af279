/*
 * Wraps a list of ModuleArray entries; the list stays null until setmArray is called.
 */
package com.selrivia.practiceapp.jsinterface;

import java.util.ArrayList;

public class CatLogReq {

	private ArrayList<ModuleArray> mArray;

	public ArrayList<ModuleArray> getmArray() {
		return mArray;
	}

	public void setmArray(ArrayList<ModuleArray> mArray) {
		this.mArray = mArray;
	}
}
