/*
 * Carries dashboard display settings: eight color strings and a list of DashBoardScnArray entries.
 * Accessor names copy the uppercase field names, as in getSTAR_COLOR. Each getter or setter
 * touches exactly one field and does no checks.
 */
package com.selrivia.practiceapp.jsinterface;

import java.util.ArrayList;

public class DashBoardReq {
	
	private String BOTTOM_ICON_BACK_COLOR;
	private String BOTTOM_ICON_COLOR;
	private String BOTTOM_TEXT_COLOR;
	private String WIDGET_BACK_COLOR;
	private String WIDGET_BUTTON_BACK_COLOR;
	private String WIDGET_BUTTON_TEXT_COLOR;
	private String STAR_COLOR;
	private String WIDGET_TEXT_COLOR;
	/**
	 * Null until setScnArray runs; the setter stores the list it is given, not a copy.
	 */
	private ArrayList<DashBoardScnArray> scnArray;

	public String getBOTTOM_ICON_BACK_COLOR() {
		return BOTTOM_ICON_BACK_COLOR;
	}

	/**
	 * Each setter's parameter is the field name with its first letter lowercased, so the bare
	 * uppercase name on the left still refers to the field without this.
	 */
	public void setBOTTOM_ICON_BACK_COLOR(String bOTTOM_ICON_BACK_COLOR) {
		BOTTOM_ICON_BACK_COLOR = bOTTOM_ICON_BACK_COLOR;
	}

	public String getBOTTOM_ICON_COLOR() {
		return BOTTOM_ICON_COLOR;
	}

	public void setBOTTOM_ICON_COLOR(String bOTTOM_ICON_COLOR) {
		BOTTOM_ICON_COLOR = bOTTOM_ICON_COLOR;
	}

	public String getBOTTOM_TEXT_COLOR() {
		return BOTTOM_TEXT_COLOR;
	}

	public void setBOTTOM_TEXT_COLOR(String bOTTOM_TEXT_COLOR) {
		BOTTOM_TEXT_COLOR = bOTTOM_TEXT_COLOR;
	}

	public String getWIDGET_BACK_COLOR() {
		return WIDGET_BACK_COLOR;
	}

	public void setWIDGET_BACK_COLOR(String wIDGET_BACK_COLOR) {
		WIDGET_BACK_COLOR = wIDGET_BACK_COLOR;
	}

	public String getWIDGET_BUTTON_BACK_COLOR() {
		return WIDGET_BUTTON_BACK_COLOR;
	}

	public void setWIDGET_BUTTON_BACK_COLOR(String wIDGET_BUTTON_BACK_COLOR) {
		WIDGET_BUTTON_BACK_COLOR = wIDGET_BUTTON_BACK_COLOR;
	}

	public String getWIDGET_BUTTON_TEXT_COLOR() {
		return WIDGET_BUTTON_TEXT_COLOR;
	}

	public void setWIDGET_BUTTON_TEXT_COLOR(String wIDGET_BUTTON_TEXT_COLOR) {
		WIDGET_BUTTON_TEXT_COLOR = wIDGET_BUTTON_TEXT_COLOR;
	}

	public String getSTAR_COLOR() {
		return STAR_COLOR;
	}

	public void setSTAR_COLOR(String sTAR_COLOR) {
		STAR_COLOR = sTAR_COLOR;
	}

	public String getWIDGET_TEXT_COLOR() {
		return WIDGET_TEXT_COLOR;
	}

	public void setWIDGET_TEXT_COLOR(String wIDGET_TEXT_COLOR) {
		WIDGET_TEXT_COLOR = wIDGET_TEXT_COLOR;
	}
	
	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public ArrayList<DashBoardScnArray> getScnArray() {
		return scnArray;
	}

	public void setScnArray(ArrayList<DashBoardScnArray> scnArray) {
		this.scnArray = scnArray;
	}
}
