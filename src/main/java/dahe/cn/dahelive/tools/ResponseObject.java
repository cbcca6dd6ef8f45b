/*
 * Gson target for the older response envelope. The payload is read from either a "data" or a
 * "datas" key. T is fixed at the call site through a TypeToken.
 */
package dahe.cn.dahelive.tools;

import com.google.gson.annotations.SerializedName;

/**
 * 旧版接口的返回结构：{"state":1,"message":"","data":{...}}
 */
public class ResponseObject<T> {
    private int state;
    private String message;
    @SerializedName(value = "data", alternate = {"datas"})
    private T datas;

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public T getDatas() {
        return datas;
    }
}
