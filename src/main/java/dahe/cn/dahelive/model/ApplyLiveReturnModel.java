/*
 * Holds the four values returned for a live-streaming application: the user's id plus three
 * integer status codes, read and written only through plain getters and setters.
 */
package dahe.cn.dahelive.model;

public class ApplyLiveReturnModel {
    /**
     * Ints default to 0, so a field that is never set reads as the 0 code its comment lists.
     */
    private int user_roles; //权限状态 0未审核 1直播者
    private String user_id; //用户id
    private int audit_state;//申请审核状态 0、待审核 1、审核通过 2、审核不通过
    private int user_state;//用户状态

    public int getUser_roles() {
        return user_roles;
    }

    public void setUser_roles(int user_roles) {
        this.user_roles = user_roles;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public int getUser_state() {
        return user_state;
    }

    public void setUser_state(int user_state) {
        this.user_state = user_state;
    }
}
