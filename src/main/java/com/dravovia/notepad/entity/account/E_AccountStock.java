package com.dravovia.notepad.entity.account;

/**
 * 记账行对应的货物 (tb_stock 的一行): 名称, 单位和货物默认的押框.
 */
public class E_AccountStock {
    private long id;
    private String name;
    private String name2;
    private String units;
    private int unitsToWeight;
    private String pledgeName1;
    private double pledgePrice1;

    public String getName() {
        return name;
    }

    public String getName2() {
        return name2;
    }

    public String getUnits() {
        return units;
    }

    public int getUnitsToWeight() {
        return unitsToWeight;
    }

    public String getPledgeName1() {
        return pledgeName1;
    }

    public double getPledgePrice1() {
        return pledgePrice1;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setUnitsToWeight(int unitsToWeight) {
        this.unitsToWeight = unitsToWeight;
    }

    public void setPledgeName1(String pledgeName1) {
        this.pledgeName1 = pledgeName1;
    }

    public void setPledgePrice1(double pledgePrice1) {
        this.pledgePrice1 = pledgePrice1;
    }
}
