/*
 * Holds one short-video comment: its numeric id, author id, name and avatar, the comment text, two
 * integer thumb-up values and a time string. Every setter stores its argument unchanged, so empty
 * names or avatars, as in the sample, stay empty.
 */
package dahe.cn.dahelive.model;

public class ShortVideoCommentModel {
    /**
     * short_comments_id : 1
     * comments_details : appymknrjui
     * isthumbupcomment : 4
     * commentthumbupsize : 2
     * comments_time : 2019-03-25 09:09:32
     * user_head :
     * user_name :
     */

    private int short_comments_id;
    /**
     * Not present in the sample record, and it stays null until setUser_id runs.
     */
    private String user_id;
    private String comments_details;
    /**
     * No codes are defined for this int in this class.
     */
    private int isthumbupcomment;
    /**
     * Starts at 0 until set, and this class never changes it except through its setter.
     */
    private int commentthumbupsize;
    /**
     * Stored as text in the form shown in the sample, and nothing here parses it into a time
     * value.
     */
    private String comments_time;
    private String user_head;
    private String user_name;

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
