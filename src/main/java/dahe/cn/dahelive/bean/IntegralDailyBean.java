/*
 * A single dated points ledger line with a title, an amount, a timestamp string and a type code.
 */
package dahe.cn.dahelive.bean;

public class IntegralDailyBean {


    /**
     * intergralTime : 2017-05-09 12:32
     * intergralScore : 5
     * type : 1
     * intergralTitle : 签到
     */

    private int intergralScore;
    /**
     * A preformatted text timestamp such as the sample above, which is never parsed here.
     */
    private String intergralTime;
    //1 加积分 2 减积分 3运营操作 4扣分不足 5减分已达上限 6加分已达上限 7加分暂时不能领取了 8加分已全部领取
    private int type;
    private String intergralTitle;

    public int getIntergralScore() {
        return intergralScore;
    }

    public void setIntergralScore(int intergralScore) {
        this.intergralScore = intergralScore;
    }

    public String getIntergralTime() {
        return intergralTime;
    }

    public void setIntergralTime(String intergralTime) {
        this.intergralTime = intergralTime;
    }

    /**
     * The listed codes start at 1, so a 0 here means the type was never set.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIntergralTitle() {
        return intergralTitle;
    }

    public void setIntergralTitle(String intergralTitle) {
        this.intergralTitle = intergralTitle;
    }
}
