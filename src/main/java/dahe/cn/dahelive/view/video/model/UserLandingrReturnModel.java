/*
 * Carries ten values about a user as a mutable bean: seven Strings and three ints, each behind a
 * getter and setter that store and return the value unchanged. No constructor is declared, so
 * Strings start null and ints 0 until set, and there is no validation, equality or copy logic.
 */
package dahe.cn.dahelive.view.video.model;

public class UserLandingrReturnModel {

    /**
     * default_head and user_head are independent fields; nothing here falls back from one to the
     * other when either is null.
     */
    private String default_head;
    private String sign;
    private String user_head;
    /**
     * audit_state, user_roles and user_state accept any int, so an unset value reads 0.
     */
    private int audit_state;
    private String user_name;
    private int user_roles;
    private String user_sig;
    private String user_login_name;
    private String user_id;
    private int user_state;

    public String getUser_login_name() {
        return user_login_name;
    }

    public void setUser_login_name(String user_login_name) {
        this.user_login_name = user_login_name;
    }

    public String getDefault_head() {
        return default_head;
    }

    public void setDefault_head(String default_head) {
        this.default_head = default_head;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_roles() {
        return user_roles;
    }

    public void setUser_roles(int user_roles) {
        this.user_roles = user_roles;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getUser_state() {
        return user_state;
    }

    public void setUser_state(int user_state) {
        this.user_state = user_state;
    }
}
