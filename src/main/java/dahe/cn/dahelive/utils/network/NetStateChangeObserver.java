/*
 * Receives connectivity changes: a disconnection, or a connection together with its NetworkType.
 */
package dahe.cn.dahelive.utils.network;

/**
 * 网络状态变化的监听者
 */
public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
