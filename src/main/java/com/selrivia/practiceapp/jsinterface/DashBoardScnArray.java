package com.selrivia.practiceapp.jsinterface;

/**
 * Dashboard entry (a scenario or an assessment); the page sends it back as is to startScn.
 */
public class DashBoardScnArray {

	private String uid;
	private String name;
	private int type;
	private String action;
	private float irData;
	private String moduleId;
	private String desc;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public float getIrData() {
		return irData;
	}

	public void setIrData(float irData) {
		this.irData = irData;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean isShowBuyOption() {
		return showBuyOption;
	}

	public void setShowBuyOption(boolean showBuyOption) {
		this.showBuyOption = showBuyOption;
	}
}
