/*
 * Immutable holder for one mentioned person: the id and name are set once in the constructor and
 * only read afterwards, and Serializable lets the object be put in an Intent extra or a Bundle.
 */
package dahe.cn.dahelive.mentions;

import java.io.Serializable;

/**
 * 被@的人：id 和名字（选人页面通过 Intent 返回）
 */
public class User implements Serializable {
    private String userId;
    private String userName;

    public User(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
