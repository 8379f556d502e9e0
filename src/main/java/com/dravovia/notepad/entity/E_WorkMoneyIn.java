/*
 * One money operation line: details, an operation type, a time string, a signed amount, a work id
 * and a worker name, all plain fields with no checks.
 */
package com.dravovia.notepad.entity;

public class E_WorkMoneyIn {
    private String details;//详情
    private String operationType;//操作类型
    private String time;//操作时间
    /**
     * The sign is whatever the setter receives; nothing normalises it. Example: entries of -50.0
     * and 50.0 sum to 0.
     */
    private double money;//带符号的操作金额
    private long workId;
    private String workerName;//账名

    public String getDetails() {
        return details;
    }

    public double getMoney() {
        return money;
    }

    public String getOperationType() {
        return operationType;
    }

    public String getTime() {
        return time;
    }

    public long getWorkId() {
        return workId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }
}
