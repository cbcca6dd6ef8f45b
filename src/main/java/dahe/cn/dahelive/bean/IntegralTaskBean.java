/*
 * Models the points task screen as a header of totals plus a list of task rows. The header gives
 * the all-time and today's totals and a shop link, and each row gives one task's title, reward,
 * progress and state. Both nested classes have a no-arg constructor and an all-fields constructor,
 * so they can be built empty and filled through setters, or built in one call. Nothing checks that
 * headList or data is non-null.
 */
package dahe.cn.dahelive.bean;

import java.util.List;

public class IntegralTaskBean {

    /**
     * Header totals shown above the task list. It is null until set, either through the two-arg
     * constructor or setHeadList.
     */
    private HeadInfo headList;

    public HeadInfo getHeadList() {
        return headList;
    }

    public void setHeadList(HeadInfo headList) {
        this.headList = headList;
    }

    private List<TaskItem> data;

    /**
     * Leaves both headList and data null, so callers that iterate data must set it first or guard
     * against null.
     */
    public IntegralTaskBean(){}

    /**
     * Stores both references as given, without copying, so later changes to the passed list show
     * through getData.
     */
    public IntegralTaskBean(HeadInfo headList, List<TaskItem> data) {
        this.headList = headList;
        this.data = data;
    }

    public List<TaskItem> getData() {
        return data;
    }

    public void setData(List<TaskItem> data) {
        this.data = data;
    }

    /**
     * Totals for the header, for example 150 overall and 5 earned today in the sample.
     */
    public static class HeadInfo {
        /**
         * intergralAll : 150
         * intergralToday : 5
         */

        private int intergralAll;
        private int intergralToday;
        /**
         * Link to the points shop, which is null when the payload omits it.
         */
        private String intergralShopLink;

        public int getIntergralAll() {
            return intergralAll;
        }

        public void setIntergralAll(int intergralAll) {
            this.intergralAll = intergralAll;
        }

        public int getIntergralToday() {
            return intergralToday;
        }

        public void setIntergralToday(int intergralToday) {
            this.intergralToday = intergralToday;
        }

        public String getIntergralShopLink() {
            return intergralShopLink;
        }

        public void setIntergralShopLink(String intergralShopLink) {
            this.intergralShopLink = intergralShopLink;
        }
    }

    /**
     * One task row. Progress is held as two counters, for example 0 of 1 in the sample, and the
     * reward appears both as the number intergralScore and as the label stateValue.
     */
    public static class TaskItem {
        /**
         * intergralTitle : 签到
         * intergralScore : 5
         * intergralCurrentProgress : 0
         * intergralAllProgress : 1
         * stateValue : 5分
         * state : 1
         * type : 1
         */

        private String intergralImg;
        /**
         * Task title, such as the check-in task in the sample.
         */
        private String intergralTitle;
        private int intergralScore;
        private int intergralCurrentProgress;
        private int intergralAllProgress;
        private String stateValue;
        private int state;
        private int type;

        /**
         * Leaves every field at its default, null for the strings and 0 for the ints, until the
         * setters are called.
         */
        public TaskItem(){}

        /**
         * Arguments must follow this order: image, title, score, current progress, total progress,
         * state label, state, type. Swapping the two adjacent int progress values still compiles.
         */
        public TaskItem(String intergralImg, String intergralTitle, int intergralScore, int intergralCurrentProgress, int intergralAllProgress, String stateValue, int state, int type) {
            this.intergralImg = intergralImg;
            this.intergralTitle = intergralTitle;
            this.intergralScore = intergralScore;
            this.intergralCurrentProgress = intergralCurrentProgress;
            this.intergralAllProgress = intergralAllProgress;
            this.stateValue = stateValue;
            this.state = state;
            this.type = type;
        }

        public String getIntergralImg() {
            return intergralImg;
        }

        public void setIntergralImg(String intergralImg) {
            this.intergralImg = intergralImg;
        }

        public String getIntergralTitle() {
            return intergralTitle;
        }

        public void setIntergralTitle(String intergralTitle) {
            this.intergralTitle = intergralTitle;
        }

        public int getIntergralScore() {
            return intergralScore;
        }

        public void setIntergralScore(int intergralScore) {
            this.intergralScore = intergralScore;
        }

        public int getIntergralCurrentProgress() {
            return intergralCurrentProgress;
        }

        public void setIntergralCurrentProgress(int intergralCurrentProgress) {
            this.intergralCurrentProgress = intergralCurrentProgress;
        }

        public int getIntergralAllProgress() {
            return intergralAllProgress;
        }

        public void setIntergralAllProgress(int intergralAllProgress) {
            this.intergralAllProgress = intergralAllProgress;
        }

        public String getStateValue() {
            return stateValue;
        }

        public void setStateValue(String stateValue) {
            this.stateValue = stateValue;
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

    }
}
