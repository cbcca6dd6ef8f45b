/*
 * Carries one search keyword string, set with setValue and read with getValue.
 */
package dahe.cn.dahelive.view.event;

/**
 * 搜索框提交的关键字
 */
public class SearchEdittextEvent {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
