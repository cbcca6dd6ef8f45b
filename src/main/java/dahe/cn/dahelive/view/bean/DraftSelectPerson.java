/*
 * Pairs a user id with a user name, both strings, for one colleague who can be picked when passing
 * a draft on.
 */
package dahe.cn.dahelive.view.bean;

/**
 * 传稿时可选的同事
 */
public class DraftSelectPerson {
    private String userId;
    private String userName;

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
