package com.shulin.tool.bean;

// The back end's answer to every request: a status code, a message and the data.
public class Bean<T> {
    private int code;
    private String msg;
    private T data;

    /**
     * Callers treat 200 as success, as FavoriteRepository does.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
