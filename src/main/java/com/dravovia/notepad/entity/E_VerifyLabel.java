/*
 * Plain holder for a label: a name, an int type code and two int flags for time and editing, read
 * and written only through getters and setters.
 */
package com.dravovia.notepad.entity;

public class E_VerifyLabel {
	//名称
	private String name;
	//类型 1货品名称 2货品付款
	private int type;

	private int hasTime;
	private int canEdit;

	public int getCanEdit() {
		return canEdit;
	}

	public int getHasTime() {
		return hasTime;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}


	public void setCanEdit(int canEdit) {
		this.canEdit = canEdit;
	}

	public void setHasTime(int hasTime) {
		this.hasTime = hasTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}
}
