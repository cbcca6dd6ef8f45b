/*
 * One points history entry holding a title, a text time and an integer score, with no type code,
 * unlike IntegralDailyBean.
 */
package dahe.cn.dahelive.bean;

public class IntegralDetailBean {


    /**
     * intergralTitle : 签到得积分
     * intergralTime : 2017-01-06 11:30
     * intergralScore : 5
     */

    private String intergralTitle;
    private String intergralTime;
    /**
     * Only ever a whole number, and it defaults to 0 when absent.
     */
    private int intergralScore;


    public String getIntergralTitle() {
        return intergralTitle;
    }

    public void setIntergralTitle(String intergralTitle) {
        this.intergralTitle = intergralTitle;
    }

    public String getIntergralTime() {
        return intergralTime;
    }

    public void setIntergralTime(String intergralTime) {
        this.intergralTime = intergralTime;
    }

    public int getIntergralScore() {
        return intergralScore;
    }

    public void setIntergralScore(int intergralScore) {
        this.intergralScore = intergralScore;
    }
}
