/*
 * Write-only holder for an anchor application: the three user fields are filled through setters
 * and have no getters, so the object is only useful when passed on whole.
 */
package dahe.cn.dahelive.model;

/**
 * 申请主播的提交内容（appuser/apply.do 的 data）
 */
public class ApplyLiveModel {

    private String user_id;
    private String user_phone;
    private String user_name;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
