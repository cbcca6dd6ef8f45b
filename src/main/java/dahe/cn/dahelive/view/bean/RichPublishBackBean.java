/*
 * A Serializable pair of draft id and title, small enough to pass in an Intent to the colleague
 * picker. It has plain getters and setters.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;

/**
 * 传稿（指派）时带到选人页面的稿件：id 和标题
 */
public class RichPublishBackBean implements Serializable {
    private String msId;
    private String title;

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
}
