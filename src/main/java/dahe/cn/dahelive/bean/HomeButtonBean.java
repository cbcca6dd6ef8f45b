/*
 * Name and drawable resource id for one home-page button, read-only once filled.
 */
package dahe.cn.dahelive.bean;

/**
 * 首页按钮：名称和本地图标
 */
public class HomeButtonBean {
    private String title;   //按钮名称
    private int mipmap;     //图标资源id

    public String getTitle() {
        return title;
    }

    public int getMipmap() {
        return mipmap;
    }
}
