/*
 * Holds one comment on a short video: who wrote it, when, its text, how many likes it has and
 * whether the current reader liked it. Every accessor only copies its field with no validation, so
 * unset strings read as null and unset counts and flags read as zero.
 */
package dahe.cn.dahelive.view.video.model;

public class ShortVideoCommentModel {
    /**
     * A numeric id, unlike user_id, which is kept as a string.
     */
    private int short_comments_id;
    /**
     * The time is held as the received string and is not parsed here.
     */
    private String comments_time;
    private String user_head;
    /**
     * user_id is a String, so compare it with equals rather than ==.
     */
    private String user_id;
    private String user_name;
    private String comments_details;
    private int isthumbupcomment; //是否已点赞评论
    private int commentthumbupsize; //评论点赞数量

    public int getShort_comments_id() {
        return short_comments_id;
    }

    public void setShort_comments_id(int short_comments_id) {
        this.short_comments_id = short_comments_id;
    }

    public String getComments_time() {
        return comments_time;
    }

    public void setComments_time(String comments_time) {
        this.comments_time = comments_time;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getComments_details() {
        return comments_details;
    }

    public void setComments_details(String comments_details) {
        this.comments_details = comments_details;
    }

    public int getIsthumbupcomment() {
        return isthumbupcomment;
    }

    public void setIsthumbupcomment(int isthumbupcomment) {
        this.isthumbupcomment = isthumbupcomment;
    }

    public int getCommentthumbupsize() {
        return commentthumbupsize;
    }

    public void setCommentthumbupsize(int commentthumbupsize) {
        this.commentthumbupsize = commentthumbupsize;
    }
}
