/*
 * Plain holder for a single-object response. The fields keep their defaults (state 0, null message
 * and data) until set, so a missing state reads as 0 rather than success.
 */
package com.miriria.network.baseinfo;

/**
 * 接口返回的单个数据：{"state":1,"message":"...","data":{...}}，state 1 为成功
 *
 * @param <T> data的类型
 */
public class XDResult<T> {
    private int state;
    private String message;
    private T data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
