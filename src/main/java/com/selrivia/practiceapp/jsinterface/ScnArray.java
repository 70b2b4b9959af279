package com.selrivia.practiceapp.jsinterface;

/**
 * Chapter (type 5) or game (type 11) entry of a module.
 */
public class ScnArray {

	private String uid;
	private String name;
	private String desc;
	private int type;
	private int isComp;
	private String action;
	private boolean showBuyOption;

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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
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

	public boolean isShowBuyOption() {
		return showBuyOption;
	}

	public void setShowBuyOption(boolean showBuyOption) {
		this.showBuyOption = showBuyOption;
	}
}
