package dahe.cn.dahelive.view.bean;

import com.miriria.network.baseinfo.XDListResult;

/**
 * 接口返回的列表：{"state":1,"message":"...","data":[...]}
 *
 * @param <T> 列表元素的类型
 */
public class BaseListGenericResult<T> extends XDListResult<T> {
}
