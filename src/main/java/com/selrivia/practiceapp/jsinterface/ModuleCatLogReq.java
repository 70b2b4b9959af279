/*
 * Carries two widget color strings and a list of ModuleArray entries named course. CatLogReq holds
 * the same element type under the name mArray, without the colors.
 */
package com.selrivia.practiceapp.jsinterface;

import java.util.ArrayList;

public class ModuleCatLogReq {

	/**
	 * These two field names start with an uppercase letter, and the accessors keep that spelling
	 * after get and set.
	 */
	private String Widget_TextColor;
	private String Widget_Background;
	private ArrayList<ModuleArray> course;

	public String getWidget_TextColor() {
		return Widget_TextColor;
	}

	public void setWidget_TextColor(String widget_TextColor) {
		Widget_TextColor = widget_TextColor;
	}

	public String getWidget_Background() {
		return Widget_Background;
	}

	public void setWidget_Background(String widget_Background) {
		Widget_Background = widget_Background;
	}

	public ArrayList<ModuleArray> getCourse() {
		return course;
	}

	public void setCourse(ArrayList<ModuleArray> course) {
		this.course = course;
	}

}
