/*
 * Connectivity states reported to observers. NETWORK_NO means no connected active network.
 */
package dahe.cn.dahelive.utils.network;

/**
 * 网络类型
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_OTHER,
    NETWORK_NO
}
