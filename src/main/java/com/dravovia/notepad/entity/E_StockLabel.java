/*
 * Collects price label groups for one stock item and picks which group a price belongs to.
 * addGroup appends a new group that copies this label's status. The compare methods and getGroup
 * scan the groups in list order and return the first match. getGroups lazily creates the list, so
 * every method can iterate even when no groups were set.
 */
package com.dravovia.notepad.entity;

import java.util.ArrayList;
import java.util.List;

public class E_StockLabel {
    private List<E_LabelGroup> groups;
    private String stockName;
    private long stockId;
    private long pageId;
    private String units;
    private int unitsToWeight;
    private int status; // 连接状态 0与欠款项目连接  1不限制连接
    private double pledgePrice; // 质押系数价格
    private String pledgeName; // 质押物名称

    /**
     * Status is copied when the group is made, so a later setStatus on this label does not change
     * groups already added.
     */
    public E_LabelGroup addGroup(int type, double price) {
        E_LabelGroup data = new E_LabelGroup();
        data.addPrice(price, type);
        data.setStatus(status);
        getGroups().add(data);
        return data;
    }

    // 比较固定组
    // 比较后可以采用，没有不采用
    public E_StockLabelResult compareFixedPrice(double price) {
        // Only groups with status 0 are tried, and the first one whose compare result is 0 or more
        // wins. A negative result means no match, and null is returned when no group matches.
        List<E_LabelGroup> list = getGroups();
        for (E_LabelGroup group : list) {
            if (group.getStatus() != 0)
                continue;
            double differenceMoney = group.compareFixedPrice(price);
            if (differenceMoney >= 0) {
                // The result copies this label's stock name, id and units plus the matched group's
                // id, with the difference returned by that group's comparison.
                E_StockLabelResult labelResult = new E_StockLabelResult();
                labelResult.setStockName(stockName);
                labelResult.setStockId(stockId);
                labelResult.setGroupId(group.getId());
                labelResult.setUnits(units);
                labelResult.setUnitsToWeight(unitsToWeight);
                labelResult.setDifferenceMoney(differenceMoney);
                return labelResult;
            }
        }
        return null;
    }

    // 比较波动组
    // 比较后可以采用，没有不采用
    public E_StockLabelResult compareWavePrice(double price) {
        // Same scan as compareFixedPrice, but using each group's wave comparison.
        List<E_LabelGroup> list = getGroups();
        for (E_LabelGroup group : list) {
            if (group.getStatus() != 0)
                continue;
            double differenceMoney = group.compareWavePrice(price);
            if (differenceMoney >= 0) {
                E_StockLabelResult labelResult = new E_StockLabelResult();
                labelResult.setStockName(stockName);
                labelResult.setStockId(stockId);
                labelResult.setGroupId(group.getId());
                labelResult.setUnits(units);
                labelResult.setUnitsToWeight(unitsToWeight);
                labelResult.setDifferenceMoney(differenceMoney);
                return labelResult;
            }
        }
        return null;
    }

    // 返回可用的组
    public E_LabelGroup getGroup(double price) {
        // 固定组
        List<E_LabelGroup> list = getGroups();
        // The fixed pass tries every group regardless of status, while the wave and unset passes
        // below skip groups whose status is not 0. The first hit in the earliest pass wins.
        for (E_LabelGroup group : list) {
            double differenceMoney = group.compareFixedPrice(price);
            if (differenceMoney >= 0) {
                return group;
            }
        }
        // 波动组
        for (E_LabelGroup group : list) {
            if (group.getStatus() != 0)
                continue;
            double differenceMoney = group.compareWavePrice(price);
            if (differenceMoney >= 0) {
                return group;
            }
        }
        // 未设定组
        for (E_LabelGroup group : list) {
            if (group.getStatus() != 0)
                continue;
            // judgeGroup is the last resort, reached only when no fixed or wave comparison
            // returned 0 or more.
            boolean judgeGroup = group.judgeGroup(price);
            if (judgeGroup) {
                return group;
            }
        }
        return null;
    }

    public List<E_LabelGroup> getGroups() {
        // Creating the list here means setGroups(null) followed by getGroups yields a new empty
        // list, not null.
        if (groups == null) {
            groups = new ArrayList<>();
        }
        return groups;
    }

    public long getPageId() {
        return pageId;
    }

    public int getStatus() {
        return status;
    }

    public long getStockId() {
        return stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public String getUnits() {
        return units;
    }

    public int getUnitsToWeight() {
        return unitsToWeight;
    }


    public void setGroups(List<E_LabelGroup> groups) {
        this.groups = groups;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockId(long stockId) {
        this.stockId = stockId;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUnitsToWeight(int unitsToWeight) {
        this.unitsToWeight = unitsToWeight;
    }
}
