/*
 * Has getters but no setters, so outside code cannot change the address or the flag.
 */
package dahe.cn.dahelive.view.bean;

/**
 * 服务地址
 */
public class ServiceInfo {
    private String address;     //地址
    private boolean select;     //是否选中

    public String getAddress() {
        return address;
    }

    public boolean isSelect() {
        return select;
    }
}
