/*
 * Plain holder for one home channel: a name, a type code and a parameter whose meaning depends on
 * that type. All three are kept as strings, with getters and setters and no checks.
 */
package dahe.cn.dahelive.view.bean;

/**
 * 首页频道
 */
public class ChannelAllInfo {
    private String name;        //频道名称
    private String actionType;  //频道类型 1社区 2新闻 6、15外链 7直播
    private String action;      //频道参数（地址或栏目id）

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
