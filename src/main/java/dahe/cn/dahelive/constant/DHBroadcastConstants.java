/*
 * Holds one shared broadcast identifier string, so senders and receivers match on the same value.
 */
package dahe.cn.dahelive.constant;

public class DHBroadcastConstants {

    /**
     * 输入验证码界面按钮是否可点击的标识（广播）
     */
    public static final String CHECKED_BUTTON = "899skslasa";

}
