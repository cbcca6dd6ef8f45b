/*
 * Holds the result of a user login: profile fields, review and account states, role, a signature,
 * id, default head image, title and login name. Every setter stores its argument unchanged and no
 * field is derived from another, so, for example, user_head is not filled from default_head when
 * it is null.
 */
package dahe.cn.dahelive.model;

public class UserLandingrReturnModel {

    private String sign;   //签名
    private String user_head;   //头像
    private String user_name;  //姓名
    /**
     * 0 when unset, which the encoding here reads as not submitted.
     */
    private int audit_state;  //审核状态：0:未提交、1:待审核、2:未通过、3:通过
    /**
     * An unset instance reads 0, the locked state in the encoding noted here, so a model built
     * without this field looks locked.
     */
    private int user_state;  //用户状态(0:锁定(禁言) 1:解锁(不禁言) 2:禁言 3:停播)
    /**
     * The default of 0 is outside the two listed roles.
     */
    private int user_roles; //1:普通用户（游客） 2:VIP用户
    /**
     * Stored and returned as given; this class neither creates nor checks the signature.
     */
    private String user_sig;  //腾讯用户签名
    private String user_id;  //用户id
    private String default_head;  //默认头像
    private String user_title;  //用户头衔
    private String user_login_name;  //登录名称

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

    public String getUser_title() {
        return user_title;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }

}
