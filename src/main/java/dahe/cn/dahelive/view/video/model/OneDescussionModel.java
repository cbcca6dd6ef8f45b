/*
 * Holds one comment in a live room: author name, avatar, text, time, a numeric type and an image
 * address, with plain getters and setters that do no checking.
 */
package dahe.cn.dahelive.view.video.model;

/**
 * 直播间单条评论
 */
public class OneDescussionModel {
    private String user_name;           //评论人
    private String user_head;           //评论人头像
    private String comments_details;    //评论内容
    private String comments_time;       //评论时间
    /**
     * Kept as an int with no validation; an unset value stays 0, which is not one of the listed
     * codes.
     */
    private int comment_type;           //评论类型 1文字 3图片 5图文
    /**
     * Meaningful for the image types 3 and 5; like the other strings it is null until set.
     */
    private String extended_column1;    //图片地址

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public String getComments_details() {
        return comments_details;
    }

    public void setComments_details(String comments_details) {
        this.comments_details = comments_details;
    }

    public String getComments_time() {
        return comments_time;
    }

    public void setComments_time(String comments_time) {
        this.comments_time = comments_time;
    }

    public int getComment_type() {
        return comment_type;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public String getExtended_column1() {
        return extended_column1;
    }

    public void setExtended_column1(String extended_column1) {
        this.extended_column1 = extended_column1;
    }
}
