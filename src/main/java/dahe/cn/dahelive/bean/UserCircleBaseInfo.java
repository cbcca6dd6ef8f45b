/*
 * Read-only name and icon of a circle the user has joined.
 */
package dahe.cn.dahelive.bean;

/**
 * 用户加入的圈子：圈子名和图标
 */
public class UserCircleBaseInfo {
    private String circleName;  //圈子名称
    private String icon;        //圈子图标

    public String getCircleName() {
        return circleName;
    }

    public String getIcon() {
        return icon;
    }
}
