package com.valnotor.app.domain.bean;

/**
 * Reply of the app's "/api/app/v1" calls: a status code (200 on success), a message and the
 * payload in data.
 */
public class BaseResult<T> {

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        // Only 200 is success. Every other code, including the field's default 0, is failure.
        return code == 200;
    }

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
