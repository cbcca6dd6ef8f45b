/*
 * Holds one push notification record (ids, title, content, time, action and a read flag), each
 * stored and returned as given with no conversion.
 */
package dahe.cn.dahelive.view.bean;

public class PushInfo {
    /**
     * newsId and typesOf are Strings and push_id is an int, so comparing them with the int newsId
     * or typesOf of other beans needs a conversion first.
     */
    private String newsId;
    /**
     * is_read is a plain int that reads 0 when never set; this class assigns no meaning to its
     * values.
     */
    private int is_read;
    private String push_title;
    private String action;
    private String push_content;
    private int push_id;
    private String push_time;
    private String typesOf;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getPush_title() {
        return push_title;
    }

    public void setPush_title(String push_title) {
        this.push_title = push_title;
    }

    public int getPush_id() {
        return push_id;
    }

    public void setPush_id(int push_id) {
        this.push_id = push_id;
    }

    public String getTypesOf() {
        return typesOf;
    }

    public void setTypesOf(String typesOf) {
        this.typesOf = typesOf;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPush_content() {
        return push_content;
    }

    public void setPush_content(String push_content) {
        this.push_content = push_content;
    }

    public String getPush_time() {
        return push_time;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }
}
