/*
 * Plain holder for a list response, filled through setters or by a JSON mapper. data stays null
 * unless it is set, so callers should check state and null before iterating.
 */
package com.miriria.network.baseinfo;

import java.util.List;

/**
 * 接口返回的列表数据：{"state":1,"message":"...","data":[...]}，state 1 为成功
 *
 * @param <T> 列表元素的类型
 */
public class XDListResult<T> {
    private int state;
    private String message;
    private List<T> data;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
