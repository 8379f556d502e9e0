package com.dravovia.notepad.entity;

/**
 * 待确认的推送消息: code 为消息类型 (1005 完结车次, 1008 新建车次), content 为消息内容 (JSON).
 */
public class E_Message {
    private int code;
    private long messageId;
    private String content;

    public int getCode() {
        return code;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
