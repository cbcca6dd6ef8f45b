/*
 * Carries the result of one points action. It holds the points awarded, the task's progress
 * counters, a state code, and paging values for the list the result belongs to. The fields closely
 * match those of IntegralTaskBean.TaskItem, plus operaState and the two paging values. Only
 * accessors are present, and nothing is derived.
 */
package dahe.cn.dahelive.bean;

public class IntegralAddResultBean {

    /**
     * intergralAllProgress : 3
     * page_index : 1
     * stateValue : 5分
     * intergralScore : 5
     * state : 1
     * type : 2
     * intergralTitle : 签到
     * operaState : 0
     * page_count : 8
     * intergralCurrentProgress : 0
     */

    private String intergralImg;
    /**
     * Total steps a task needs. With intergralCurrentProgress it gives progress such as 0 of 3 in
     * the sample above.
     */
    private int intergralAllProgress;
    /**
     * Current page number. It pairs with page_count, so the sample reads as page 1 of 8.
     */
    private int page_index;
    /**
     * A ready-made label for the score, such as "5分". The numeric value is in intergralScore, so
     * use that field for arithmetic.
     */
    private String stateValue;
    private int intergralScore;
    /**
     * Sample value 1. It is a separate code from operaState, and no mapping between them exists
     * here.
     */
    private int state;
    /**
     * A category code, sample 2. IntegralDailyBean gives its own type field a list of meanings,
     * but none is attached to this one.
     */
    private int type;
    private String intergralTitle;
    /**
     * Sample value 0. It reads as 0 whenever the payload omits it.
     */
    private int operaState;
    private int page_count;
    /**
     * Steps done so far. The class does not check it against intergralAllProgress, so it can
     * exceed the total.
     */
    private int intergralCurrentProgress;

    public String getIntergralImg() {
        return intergralImg;
    }

    public void setIntergralImg(String intergralImg) {
        this.intergralImg = intergralImg;
    }

    public int getIntergralAllProgress() {
        return intergralAllProgress;
    }

    public void setIntergralAllProgress(int intergralAllProgress) {
        this.intergralAllProgress = intergralAllProgress;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public String getStateValue() {
        return stateValue;
    }

    public void setStateValue(String stateValue) {
        this.stateValue = stateValue;
    }

    public int getIntergralScore() {
        return intergralScore;
    }

    public void setIntergralScore(int intergralScore) {
        this.intergralScore = intergralScore;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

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

    public int getOperaState() {
        return operaState;
    }

    public void setOperaState(int operaState) {
        this.operaState = operaState;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public int getIntergralCurrentProgress() {
        return intergralCurrentProgress;
    }

    public void setIntergralCurrentProgress(int intergralCurrentProgress) {
        this.intergralCurrentProgress = intergralCurrentProgress;
    }
}
