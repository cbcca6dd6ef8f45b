/*
 * Mutable holder for one poster in a list: its image address and title.
 */
package dahe.cn.dahelive.bean;

/**
 * 海报列表条目
 */
public class PostersListBean {
    private String icon;    //海报图片
    private String title;   //海报标题

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
