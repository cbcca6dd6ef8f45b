/*
 * Holds one comment under a news video: the commenter's name and avatar address, the comment text
 * and its time. All four are strings with plain getters and setters and no validation.
 */
package dahe.cn.dahelive.view.bean;

/**
 * 新闻视频评论
 */
public class NewsCommentsInfo {
    private String userName;        //评论人
    private String userHeadImg;     //评论人头像
    private String commentsContent; //评论内容
    /**
     * The time stays a string as received; sorting or formatting it is left to callers.
     */
    private String commentsTime;    //评论时间

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getCommentsContent() {
        return commentsContent;
    }

    public void setCommentsContent(String commentsContent) {
        this.commentsContent = commentsContent;
    }

    public String getCommentsTime() {
        return commentsTime;
    }

    public void setCommentsTime(String commentsTime) {
        this.commentsTime = commentsTime;
    }
}
