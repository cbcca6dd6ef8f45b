/*
 * Holds one entry in the news or video draft list: id, title, HTML body, preview address, source
 * and state codes with their display names, a time and a rejection reason. It is Serializable, so
 * a whole item can travel as an Intent extra. Every field has a plain getter and setter with no
 * checks.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;

/**
 * 稿件（新闻稿件、视频稿件）列表项
 */
public class RichEditListInfo implements Serializable {
    private String msId;            //稿件id
    private String title;           //标题
    private String content;         //正文html
    private String url;             //稿件预览地址
    /**
     * This code is an int, unlike state, so compare it with ==, for example getActionType() == 5
     * for the user's own draft.
     */
    private int actionType;         //5 自己的稿件，其他为转来的稿件
    private String actionTypeName;  //来源说明
    /**
     * State is a string code, so compare it with equals, for example "3".equals(getState()) for a
     * published draft; == would compare references.
     */
    private String state;           //0 全部 1 新建 2 传稿中 3 已发布 4 已驳回 5 待审批
    private String stateName;
    /**
     * Kept as text; anything that sorts or compares times must parse this format itself.
     */
    private String time;            //时间 yyyy-MM-dd HH:mm:ss
    private String refuseContent;   //驳回原因（本地填写）

    public String getMsId() {
        return msId;
    }

    public void setMsId(String msId) {
        this.msId = msId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getActionTypeName() {
        return actionTypeName;
    }

    public void setActionTypeName(String actionTypeName) {
        this.actionTypeName = actionTypeName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRefuseContent() {
        return refuseContent;
    }

    public void setRefuseContent(String refuseContent) {
        this.refuseContent = refuseContent;
    }
}
