/*
 * Represents a pay entry that is either a child row or a parent of child rows, as chosen by
 * isChild. For a non-child entry, getMoney sums the children's pay_money instead of returning the
 * stored money, so setMoney does not change what getMoney reports there. clone makes a shallow
 * copy, so the copy shares the original's child list.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

public class E_PayContent implements Cloneable{
    private long id;
    private double money;
    private int isOpen, gridIndex, isChecked;
    private String payName, createTime;
    private List<E_PayContentChild> listChild;
    private String TemporaryData;//存放点击搜索后数据里的子项
    private long formatCorrectTime;
    private long pageId;
    private int isChild;  // 是否为子项
    private int itemIndex;

    /**
     * Resets time, money, open state, temporary data and the child list, but keeps id, payName,
     * pageId, the indexes and isChecked. After this call, getList_child hands out a new empty
     * list.
     */
    public void clear() {
        createTime = "";
        money = 0;
        isOpen = 0;
        listChild = null;
        TemporaryData = "";
        formatCorrectTime = 0;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getFormatCorrectTime() {
        return formatCorrectTime;
    }

    public int getGridIndex() {
        return gridIndex;
    }

    public long getId() {
        return id;
    }

    public int getIsChecked() {
        return isChecked;
    }

    public int getIsChild() {
        return isChild;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public List<E_PayContentChild> getList_child() {
        if (listChild == null)
            listChild = new ArrayList<>();
        return listChild;
    }

    /**
     * With isChild equal to 1 the stored money is returned; otherwise the children are summed. For
     * example, children of 10.5 and 4.5 give 15.0, and a null or empty list gives 0.
     */
    public double getMoney() {
        if (isChild == 1){
            return money;
        } else {
            double money = 0;
            if (listChild != null && listChild.size() > 0) {
                for (int i = 0; i < listChild.size(); i++)
                    money += listChild.get( i ).getPay_money();
            }
            return money;
        }
    }

    public long getPage_id() {
        return pageId;
    }

    public String getPay_name() {
        return payName;
    }

    public String getTemporaryData() {
        return TemporaryData;
    }

    /**
     * Returns the milliseconds elapsed since formatCorrectTime. If that field is still 0, as after
     * clear, the result is the whole current epoch time in milliseconds.
     */
    public long getWriteOverTime() {
        return System.currentTimeMillis() - formatCorrectTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFormatCorrectTime(long formatCorrectTime) {
        this.formatCorrectTime = formatCorrectTime;
    }

    public void setGridIndex(int gridIndex) {
        this.gridIndex = gridIndex;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsChecked(int isChecked) {
        this.isChecked = isChecked;
    }

    public void setIsChild(int isChild) {
        this.isChild = isChild;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setList_child(List<E_PayContentChild> listChild) {
        this.listChild = listChild;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPage_id(long pageId) {
        this.pageId = pageId;
    }

    public void setPay_name(String payName) {
        this.payName = payName;
    }

    public void setTemporaryData(String temporaryData) {
        TemporaryData = temporaryData;
    }

    /**
     * super.clone copies the fields one by one, so listChild is the same list object in both
     * copies. Because the class implements Cloneable, the catch branch and the null return are not
     * reached.
     */
    @Override
    public E_PayContent clone() {
        try {
            return (E_PayContent) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
