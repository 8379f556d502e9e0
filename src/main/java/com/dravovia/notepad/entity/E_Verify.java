/*
 * Holds one verification entry: a name, a day string, an int type code, a spare money value and
 * three int flags. isEmpty looks only at the name, setEmpty puts every field back to fixed
 * defaults, and clone gives an independent field-by-field copy.
 */
package com.dravovia.notepad.entity;

import com.dravovia.notepad.utils.PublicTools;

public class E_Verify implements Cloneable {
	private String name;//名称
	private String day;//日期
	private int type;//类型 1货品名称 2货品付款 3拆分名字4交给朋友定义
	private double money;//备用~
	private int hasTime;//是否带有日期
	private int canEdit;
	private int isChecked; //是否选中

	public int getCanEdit() {
		return canEdit;
	}

	public String getDay() {
		return day;
	}

	public int getHasTime() {
		return hasTime;
	}

	public int getIsChecked() {
		return isChecked;
	}

	public double getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	/**
	 * Empty depends on the name alone, so an entry with a day or money but a name for which
	 * PublicTools.isNull holds still counts as empty.
	 */
	public boolean isEmpty() {
		if (PublicTools.isNull(name))
			return true;
		return false;
	}


	public void setCanEdit(int canEdit) {
		this.canEdit = canEdit;
	}

	public void setDay(String day) {
		this.day = day;
	}

	/**
	 * Defaults are not all zero: type returns to 1, and name and day become empty strings rather
	 * than null.
	 */
	public void setEmpty() {
		this.name = "";
		this.day = "";
		this.type = 1;
		this.money = 0;
		this.hasTime = 0;
		this.canEdit = 0;
		this.isChecked = 0;
	}

	public void setHasTime(int hasTime) {
		this.hasTime = hasTime;
	}

	public void setIsChecked(int isChecked) {
		this.isChecked = isChecked;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Object.clone copies each field; all fields are primitives or Strings, so changing the copy's
	 * fields never alters the original. Since the class implements Cloneable the catch cannot run,
	 * and callers get a non-null copy.
	 */
	@Override
	public E_Verify clone() {
		try {
			return (E_Verify) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}
}
