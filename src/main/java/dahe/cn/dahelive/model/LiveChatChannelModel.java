/*
 * Mutable tab description with a getter and setter for each field; showtype is a plain int, so
 * nothing here rejects values other than the three listed.
 */
package dahe.cn.dahelive.model;

/**
 * 直播间的一个标签页：showtype 1 直播厅，2 讨论组，3 网页（showurl）
 */
public class LiveChatChannelModel {
    private int showtype;
    private String showurl;

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public String getShowurl() {
        return showurl;
    }

    public void setShowurl(String showurl) {
        this.showurl = showurl;
    }
}
