/*
 * Holds a device's equipment number and IMEI as two plain strings, with no format checks.
 */
package com.dravovia.notepad.entity;

public class E_Device {
    private String equipmentNumber;
    private String imei;

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public String getImei() {
        return imei;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
