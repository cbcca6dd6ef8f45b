/*
 * Holds one entry in a draft's transfer history: a readable description and a time string, both
 * kept as received, with getters and setters.
 */
package dahe.cn.dahelive.view.bean;

/**
 * 稿件流转记录
 */
public class TransLogBean {
    private String content;     //记录内容，如“张三 传稿给 李四”
    private String time;        //时间 yyyy-MM-dd HH:mm:ss

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
