/*
 * Mutable request body shared by registration and password recovery; every field has a getter and
 * setter, and nothing is checked or transformed here.
 */
package dahe.cn.dahelive.model;

/**
 * 注册、找回密码提交的数据
 */
public class UserRegisteredModel {
    private String user_login_name;//登录名（手机号）
    private int user_roles;//角色，注册用户为 2
    /**
     * The SMS code is an int, so a code with leading zeros such as 0123 is stored as 123.
     */
    private int code;//短信验证码
    private String user_name;//昵称
    /**
     * Stored as given, the same way as in the login body.
     */
    private String user_password;//MD5 后的密码

    public String getUser_login_name() {
        return user_login_name;
    }

    public void setUser_login_name(String user_login_name) {
        this.user_login_name = user_login_name;
    }

    public int getUser_roles() {
        return user_roles;
    }

    public void setUser_roles(int user_roles) {
        this.user_roles = user_roles;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }
}
