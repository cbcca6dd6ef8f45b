/*
 * Describes a jump inside the app as an action string plus flags for needing a user id and
 * offering sharing. It implements Serializable so it can be passed whole.
 */
package dahe.cn.dahelive.bean;

import java.io.Serializable;

/**
 * Every field is a String or an int, so serializing it needs no other class to be Serializable.
 */
public class SchemaBean implements Serializable {
    private int isNeedUserId;// 是否需要userId   0否   1 是，
    private int isNeedShare; // 是否支持带分享功能 0否   1 是，
    /**
     * Stored as a String although its codes are numeric, so checks compare against "1" or "2". A
     * null value matches neither.
     */
    private String shareAction; // 1主动触发执行动作  2分享成功后执行

    private String action;// 就是跳转相应模块的字符串

    public int getIsNeedUserId() {
        return isNeedUserId;
    }

    public void setIsNeedUserId(int isNeedUserId) {
        this.isNeedUserId = isNeedUserId;
    }

    public int getIsNeedShare() {
        return isNeedShare;
    }

    public void setIsNeedShare(int isNeedShare) {
        this.isNeedShare = isNeedShare;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getShareAction() {
        return shareAction;
    }

    public void setShareAction(String shareAction) {
        this.shareAction = shareAction;
    }
}
