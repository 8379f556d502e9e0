package com.dravovia.notepad.entity;

/**
 * 服务器返回的数据: code 200 为成功, data 为返回内容, messageId 为服务器消息ID (0 表示没有).
 * Gson fills the fields from the reply; HttpRequest2 builds one itself when the reply can't be read.
 */
public class E_BaseResult2<T> {
    private int code;
    private String message;
    private T data;
    private long messageId;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public long getMessageId() {
        return messageId;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
