/*
 * Groups the user's own invite code, the address of its QR image and the list of invitations that
 * code brought in. Each nested Invitation pairs an invitee name with the points earned and a time
 * string. The nested class is static, so records are built without an outer instance.
 */
package dahe.cn.dahelive.view.bean;

import java.util.List;

/**
 * 邀请码和邀请记录（getCodeAndIntefral）
 */
public class IntegralBean {
    private String userCode;        //我的邀请码
    private String userCodeImg;     //邀请码二维码图片
    /**
     * Stays null until set; callers iterating it must handle that case.
     */
    private List<Invitation> invitationList;    //邀请记录

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserCodeImg() {
        return userCodeImg;
    }

    public void setUserCodeImg(String userCodeImg) {
        this.userCodeImg = userCodeImg;
    }

    public List<Invitation> getInvitationList() {
        return invitationList;
    }

    public void setInvitationList(List<Invitation> invitationList) {
        this.invitationList = invitationList;
    }

    /**
     * 一条邀请记录：被邀请人、获得积分、时间
     */
    public static class Invitation {
        private String userName;
        /**
         * A plain int that stays 0 unless it is set.
         */
        private int score;
        /**
         * Kept as text exactly as set; nothing here parses it.
         */
        private String time;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
