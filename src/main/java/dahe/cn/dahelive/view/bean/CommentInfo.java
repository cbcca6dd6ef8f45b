/*
 * Carries one comment as mutable fields: two groups of user data (send_user_* and user_*), the
 * content, image and publish time, a like number and like state, a count, top and show states, and
 * post and comment ids. The accessors read and write fields directly, with no checks and no links
 * between fields. The class implements Serializable without declaring a serialVersionUID, so Java
 * derives one from the class shape. Any field change then prevents older serialized copies from
 * being read back. Unset ints read 0 and Strings read null.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;

/**
 * 评论
 */
public class CommentInfo implements Serializable {

    /**
     * The send_user_* fields and the user_* fields are independent. A null send_user_name does not
     * fall back to user_name, and the same holds for the head image fields.
     */
    private String send_user_title;
    private int send_audit_state;
    private int comment_num;
    private String send_user_id;
    /**
     * comment_thumb_up_number and comment_thumb_up_state are separate ints. Setting the state does
     * not change the number, so code that changes one must set the other itself.
     */
    private int comment_thumb_up_number;
    private int comment_thumb_up_state;
    private String comment_img;
    private String send_user_head_img;
    private String user_name;
    /**
     * posts_id and posts_comment_id are ints, while comment_group_id below is a String. These ids
     * cannot be swapped without a conversion.
     */
    private int posts_id;
    private String send_user_name;
    private String user_id;
    /**
     * Stored as the String it was given. Nothing here parses it or checks its format.
     */
    private String comment_publish_time;
    private String comment_content;
    /**
     * A String id, unlike the int posts_id and posts_comment_id.
     */
    private String comment_group_id;    //爆料或者留言id
    /**
     * comment_top_state and show_type are bare ints with no named constants here. Both read 0
     * until set.
     */
    private int comment_top_state;
    private int show_type;
    private String user_head_img;
    private int posts_comment_id;

    public String getSend_user_title() {
        return send_user_title;
    }

    public void setSend_user_title(String send_user_title) {
        this.send_user_title = send_user_title;
    }

    public int getSend_audit_state() {
        return send_audit_state;
    }

    public void setSend_audit_state(int send_audit_state) {
        this.send_audit_state = send_audit_state;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getComment_group_id() {
        return comment_group_id;
    }

    public void setComment_group_id(String comment_group_id) {
        this.comment_group_id = comment_group_id;
    }

    public String getSend_user_id() {
        return send_user_id;
    }

    public void setSend_user_id(String send_user_id) {
        this.send_user_id = send_user_id;
    }

    public int getComment_thumb_up_number() {
        return comment_thumb_up_number;
    }

    public void setComment_thumb_up_number(int comment_thumb_up_number) {
        this.comment_thumb_up_number = comment_thumb_up_number;
    }

    public int getComment_thumb_up_state() {
        return comment_thumb_up_state;
    }

    public void setComment_thumb_up_state(int comment_thumb_up_state) {
        this.comment_thumb_up_state = comment_thumb_up_state;
    }

    public String getComment_img() {
        return comment_img;
    }

    public void setComment_img(String comment_img) {
        this.comment_img = comment_img;
    }

    public String getSend_user_head_img() {
        return send_user_head_img;
    }

    public void setSend_user_head_img(String send_user_head_img) {
        this.send_user_head_img = send_user_head_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getPosts_id() {
        return posts_id;
    }

    public void setPosts_id(int posts_id) {
        this.posts_id = posts_id;
    }

    public String getSend_user_name() {
        return send_user_name;
    }

    public void setSend_user_name(String send_user_name) {
        this.send_user_name = send_user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getComment_publish_time() {
        return comment_publish_time;
    }

    public void setComment_publish_time(String comment_publish_time) {
        this.comment_publish_time = comment_publish_time;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public int getComment_top_state() {
        return comment_top_state;
    }

    public void setComment_top_state(int comment_top_state) {
        this.comment_top_state = comment_top_state;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public void setUser_head_img(String user_head_img) {
        this.user_head_img = user_head_img;
    }

    public int getPosts_comment_id() {
        return posts_comment_id;
    }

    public void setPosts_comment_id(int posts_comment_id) {
        this.posts_comment_id = posts_comment_id;
    }
}
