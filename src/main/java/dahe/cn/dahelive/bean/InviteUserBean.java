/*
 * Mutable holder for the inviter returned after binding an invitation code: the inviter's id and
 * nickname.
 */
package dahe.cn.dahelive.bean;

/**
 * 绑定邀请码的结果：邀请人
 */
public class InviteUserBean {
    private String userId;      //邀请人id
    private String userName;    //邀请人昵称

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
