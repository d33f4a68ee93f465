package com.valnotor.app.domain.http.bean;

/**
 * Reply of the app's "capi" server calls: a status code, a message and the payload in data.
 */
public class ApiResponse<T> {

    public int code;
    public String msg;
    /**
     * data is null when a reply carries no payload; BaseObserver drops such replies.
     */
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
