/*
 * Holds one scenario entry: a uid, a name, a list of CAPArray items and a set of color strings for
 * its icons and background. Each color has its own getter and setter that read or write the field
 * with no checks, and every field stays null until set. Icon colors come as a disabled pair and as
 * one enable color per component, plus a single enable background color.
 */
package com.selrivia.practiceapp.jsinterface;

import java.util.ArrayList;

public class ScnCatLogReq {
	private String uid;
	private String name;
	/**
	 * Stored and returned as the same list object, so edits made through getCapArray change this
	 * entry's list.
	 */
	private ArrayList<CAPArray> capArray;
	/**
	 * A single string; the class has no separate text-color field.
	 */
	private String background_color_text_color;
	/**
	 * Disabled icons get both a color and a background color; disable_icon_bg_Color keeps its
	 * mixed-case spelling in its accessor names.
	 */
	private String disable_icon_color;
	private String disable_icon_bg_Color;
	/**
	 * Seven enable colors, one each for rolePlay, concept, quiz, vocab, resourse, conv and game;
	 * component_icon_enable_bg_color is the only enable background color field.
	 */
	private String rolePlay_enable_icon_color;
	private String concept_enable_icon_color;
	private String quiz_enable_icon_color;
	private String vocab_enable_icon_color;
	private String resourse_enable_icon_color;
	private String conv_enable_icon_color;
	private String game_enable_icon_color;

	private String component_icon_enable_bg_color;

	/**
	 * Accessor names follow the field spelling, so the getter is getResourse_enable_icon_color.
	 */
	public String getResourse_enable_icon_color() {
		return resourse_enable_icon_color;
	}

	public void setResourse_enable_icon_color(
			String resourse_enable_icon_color) {
		this.resourse_enable_icon_color = resourse_enable_icon_color;
	}

	public String getConv_enable_icon_color() {
		return conv_enable_icon_color;
	}

	public void setConv_enable_icon_color(String conv_enable_icon_color) {
		this.conv_enable_icon_color = conv_enable_icon_color;
	}

	public String getGame_enable_icon_color() {
		return game_enable_icon_color;
	}

	public void setGame_enable_icon_color(String game_enable_icon_color) {
		this.game_enable_icon_color = game_enable_icon_color;
	}

	public String getComponent_icon_enable_bg_color() {
		return component_icon_enable_bg_color;
	}

	public void setComponent_icon_enable_bg_color(
			String component_icon_enable_bg_color) {
		this.component_icon_enable_bg_color = component_icon_enable_bg_color;
	}

	public String getBackground_color_text_color() {
		return background_color_text_color;
	}

	public void setBackground_color_text_color(
			String background_color_text_color) {
		this.background_color_text_color = background_color_text_color;
	}

	public String getDisable_icon_color() {
		return disable_icon_color;
	}

	public void setDisable_icon_color(String disable_icon_color) {
		this.disable_icon_color = disable_icon_color;
	}

	public String getDisable_icon_bg_Color() {
		return disable_icon_bg_Color;
	}

	public void setDisable_icon_bg_Color(String disable_icon_bg_Color) {
		this.disable_icon_bg_Color = disable_icon_bg_Color;
	}

	public String getRolePlay_enable_icon_color() {
		return rolePlay_enable_icon_color;
	}

	public void setRolePlay_enable_icon_color(
			String rolePlay_enable_icon_color) {
		this.rolePlay_enable_icon_color = rolePlay_enable_icon_color;
	}

	public String getConcept_enable_icon_color() {
		return concept_enable_icon_color;
	}

	public void setConcept_enable_icon_color(
			String concept_enable_icon_color) {
		this.concept_enable_icon_color = concept_enable_icon_color;
	}

	public String getQuiz_enable_icon_color() {
		return quiz_enable_icon_color;
	}

	public void setQuiz_enable_icon_color(String quiz_enable_icon_color) {
		this.quiz_enable_icon_color = quiz_enable_icon_color;
	}

	public String getVocab_enable_icon_color() {
		return vocab_enable_icon_color;
	}

	public void setVocab_enable_icon_color(String vocab_enable_icon_color) {
		this.vocab_enable_icon_color = vocab_enable_icon_color;
	}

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

	public ArrayList<CAPArray> getCapArray() {
		return capArray;
	}

	public void setCapArray(ArrayList<CAPArray> capArray) {
		this.capArray = capArray;
	}
	
}
