/*
 * Carries a user's real-name data, a name and an ID card number. It is Serializable, so it can be
 * put into an Intent or Bundle as one object.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;

/**
 * 实名认证信息
 */
public class HouseInfo implements Serializable {
    private String userName;    //姓名
    private String userIdcard;  //身份证号

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIdcard() {
        return userIdcard;
    }

    public void setUserIdcard(String userIdcard) {
        this.userIdcard = userIdcard;
    }
}
