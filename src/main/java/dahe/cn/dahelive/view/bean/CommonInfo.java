/*
 * Holds a small set of status values in one object: a code, an unread flag, a community id,
 * collect and like states, topic fields, and comment and like counts. Each accessor reads or
 * writes one field directly, with no checks. Unset ints read 0, the boolean reads false and
 * Strings read null.
 */
package dahe.cn.dahelive.view.bean;

public class CommonInfo {

    private int code;
    /**
     * An int rather than a boolean. It reads 0 until set.
     */
    private int is_has_unread;
    /**
     * A String here, while BrokeNewsInfo and BrokeNewsDetailsInfo hold communityId as an int.
     * Copying the value between them needs a conversion.
     */
    private String communityId;
    private int collect_state;
    private int newsCommentsNum;        //评论数
    /**
     * The boolean field is named isNewTopic, but its accessors are isNewTopic() and
     * setNewTopic(boolean). The setter assigns it without "this" because the parameter name
     * differs from the field name.
     */
    private boolean isNewTopic;
    private String topicTitle;          //提示标题
    private String topicImg;
    private int newsThumbsUp;           //点赞数
    private int thumb_up_state;         //点赞状态

    public String getTopicImg() {
        return topicImg;
    }

    public void setTopicImg(String topicImg) {
        this.topicImg = topicImg;
    }

    public boolean isNewTopic() {
        return isNewTopic;
    }

    public void setNewTopic(boolean newTopic) {
        isNewTopic = newTopic;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIs_has_unread() {
        return is_has_unread;
    }

    public void setIs_has_unread(int is_has_unread) {
        this.is_has_unread = is_has_unread;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public int getCollect_state() {
        return collect_state;
    }

    public void setCollect_state(int collect_state) {
        this.collect_state = collect_state;
    }

    public int getNewsCommentsNum() {
        return newsCommentsNum;
    }

    public void setNewsCommentsNum(int newsCommentsNum) {
        this.newsCommentsNum = newsCommentsNum;
    }

    public int getNewsThumbsUp() {
        return newsThumbsUp;
    }

    public void setNewsThumbsUp(int newsThumbsUp) {
        this.newsThumbsUp = newsThumbsUp;
    }

    public int getThumb_up_state() {
        return thumb_up_state;
    }

    public void setThumb_up_state(int thumb_up_state) {
        this.thumb_up_state = thumb_up_state;
    }

}
