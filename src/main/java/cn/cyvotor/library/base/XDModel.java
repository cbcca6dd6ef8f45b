package cn.cyvotor.library.base;

/**
 * Model基类，具体的数据请求由子类通过RetrofitManager完成
 */
public abstract class XDModel implements IXDModel {
}
