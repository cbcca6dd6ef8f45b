/*
 * One system notice holding its title, body, time, sender and read flag, plus an action string.
 * Everything is stored as received, and nothing is parsed or derived.
 */
package dahe.cn.dahelive.bean;

public class SystemBean {

    /**
     * isread : 1
     * action : 0
     * push_id : 369
     * creater_name: 系统
     * push_content : 很多功能都变了。。。。。的
     * creater : 0
     * push_time : 2017-04-04
     */

    private String push_title;
    /**
     * Sample value 1. It is an int flag with no range check, and it reads 0 when absent.
     */
    private int isread;
    /**
     * A String even though the sample shows 0, so checks must use string values.
     */
    private String action;
    /**
     * Numeric id of the push message, 369 in the sample.
     */
    private int push_id;
    private String creater_name;
    private String push_content;
    /**
     * Sender id as a string, for example "0" in the sample, while creater_name holds the shown
     * name.
     */
    private String creater;
    /**
     * A date-only text value such as the sample, which is not parsed here.
     */
    private String push_time;

    public String getCreater_name() {
        return creater_name;
    }

    public void setCreater_name(String creater_name) {
        this.creater_name = creater_name;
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

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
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
