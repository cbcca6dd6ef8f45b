/*
 * Keeps one SMS verification code as an int, which defaults to 0.
 */
package dahe.cn.dahelive.view.bean;

/**
 * 短信验证码
 */
public class CodeInfo {
    private int code;   //验证码

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
