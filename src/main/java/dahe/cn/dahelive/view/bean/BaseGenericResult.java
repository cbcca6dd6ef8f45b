/*
 * Extends the XDResult wrapper with one int, integral, which stays 0 unless it is set.
 */
package dahe.cn.dahelive.view.bean;

import com.miriria.network.baseinfo.XDResult;

/**
 * 接口返回：{"state":1,"message":"...","data":{...},"integral":0}，integral 为本次操作获得的积分
 *
 * @param <T> data的类型
 */
public class BaseGenericResult<T> extends XDResult<T> {
    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
