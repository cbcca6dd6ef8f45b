package cn.cyvotor.library.base;

import android.content.Context;

/**
 * IXDBaseView
 */
public interface IXDBaseView<DATA> {

    /**
     * 请求结果
     *
     * @param data   正确的结构数据
     */
    void requestSuccess(DATA data);

    /**
     * 请求失败
     *
     * @param status    错误码
     * @param msg       错误信息
     * @param throwable 异常对象
     */
    void requestFailed(int status, String msg, Object throwable);


    /**
     * 获取上下文
     *
     * @return Context
     */
    Context getMContext();
}
