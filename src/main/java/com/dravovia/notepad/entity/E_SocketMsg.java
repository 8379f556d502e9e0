/*
 * Message exchanged over a socket: a numeric code for the kind of reply, a text payload, and
 * sender and receiver ids as ints. Each field has a plain getter and setter.
 */
package com.dravovia.notepad.entity;

public class E_SocketMsg {

    private int code; // 1连接成功回复，2，ping状态回复，3转发到打印消息
    private String msg; // 连接成功IP，
    private int sendId; // -1为默认主机，其他为员工id,其他主机发送使用-1
    private int acceptId; // 接受者

    public int getAcceptId() {
        return acceptId;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getSendId() {
        return sendId;
    }

    public void setAcceptId(int acceptId) {
        this.acceptId = acceptId;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSendId(int sendId) {
        this.sendId = sendId;
    }
}
