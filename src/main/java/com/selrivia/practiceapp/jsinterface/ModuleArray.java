package com.selrivia.practiceapp.jsinterface;

import java.util.ArrayList;

/**
 * Module or assessment entry of the catalogue; scnArray lists a module's chapters and games.
 */
public class ModuleArray {

	private String uid;
	private String name;
	private int type;
	private int isLock;
	private int isComp;
	private String action;
	private ArrayList<ScnArray> scnArray;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIsLock() {
		return isLock;
	}

	public void setIsLock(int isLock) {
		this.isLock = isLock;
	}

	public int getIsComp() {
		return isComp;
	}

	public void setIsComp(int isComp) {
		this.isComp = isComp;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public ArrayList<ScnArray> getScnArray() {
		return scnArray;
	}

	public void setScnArray(ArrayList<ScnArray> scnArray) {
		this.scnArray = scnArray;
	}
}
