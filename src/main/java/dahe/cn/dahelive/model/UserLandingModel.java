/*
 * Login request body with a getter and setter for both fields; setUser_password stores whatever
 * string it gets, so hashing has to happen before that call.
 */
package dahe.cn.dahelive.model;

/**
 * 手机号登录提交的数据：登录名和加密后的密码
 */
public class UserLandingModel {
    private String user_login_name;//登录名（手机号）
    private String user_password;//MD5 后的密码

    public String getUser_login_name() {
        return user_login_name;
    }

    public void setUser_login_name(String user_login_name) {
        this.user_login_name = user_login_name;
    }

    public String getUser_password() {
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
    }
}
