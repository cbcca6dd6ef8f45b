/*
 * Describes one points activity configuration together with the current user's standing in it.
 * Related fields come in pairs, such as the reward per action in integralNumber and the user's
 * running total in userIntegral. The class has only fields and accessors, with no logic or checks.
 * Any int field that is missing from the data reads as 0, which can collide with a real 0 code.
 */
package dahe.cn.dahelive.bean;

public class IntegralActivitiesBean {

    /**
     * relationCircle : class "circleStatus":"0"-进行中 "1"-未开始 "2"-已结束
     * circleStatus : 2
     * contentType : 0
     * configId : 41
     * classType : 0
     * configName : 答题
     * englishName : answerQuestion
     * classId : 48
     * integralNumber : 100
     * userIntegral : 1000
     * classRemark : 用户答题积分配置
     * className : 答题积分配置
     * integralSize : 20
     * relationContent : 干啥
     * classStater : 1
     * userTrigger : 0
     */

    private String relationCircle;
    /**
     * Kept as a String even though the sample value is numeric, so checks must compare against
     * "0", "1" or "2" and not against ints.
     */
    private String circleStatus;
    /**
     * Sample value 0. No code here reads it or limits its range.
     */
    private int contentType;
    private int configId;
    /*"classType":"默认分类":"0",  "1", "签到","2", "阅读","3", "点赞","4", "分享","5", "观看视频","6","查看圈子内容", "7","答题","8","僵尸粉","9","修改头像","10","修改头像"*/
    private int classType;
    /**
     * Display name of the configuration, for example the answer-questions entry in the sample.
     */
    private String configName;
    /**
     * A fixed Latin key for the same configuration, for example answerQuestion, which is easier to
     * match in code than the display name.
     */
    private String englishName;
    /**
     * Id of the class the configuration belongs to, separate from configId. The sample pairs class
     * 48 with config 41.
     */
    private int classId;
    //        积分活动奖励
    private int integralNumber;
    //        用户总积分
    private int userIntegral;
    /**
     * Free-text description of the class. It is display text only.
     */
    private String classRemark;
    private String className;
    /**
     * Sample value 20. It is stored beside integralNumber (100) and userIntegral (1000), and no
     * code here relates the three.
     */
    private int integralSize;
    /**
     * Not listed in the sample block above, so it may be null when the payload omits it.
     */
    private String userName;
    /**
     * Image address for the configuration, and null when absent.
     */
    private String configImg;
    /**
     * Content linked to the activity. Like relationCircle, it is a plain string with no parsing
     * done here.
     */
    private String relationContent;
    /**
     * Sample value 1. It is stored as given with no range check.
     */
    private int classStater;
    //圈子 1 问答 2 视频 3 淘点赞 4 积分活动都有只有部分有 不过这里qa sxq 传了（0问卷调查，1圈子，2问答，3清单，4视频列表评论内容）
    private int userTrigger;
    //        星级区别字号 1-5
    private int configSort;

    public String getRelationCircle() {
        return relationCircle;
    }

    public void setRelationCircle(String relationCircle) {
        this.relationCircle = relationCircle;
    }

    /**
     * Reads 0 when the payload omits the field, which falls below the 1–5 range stated on the
     * field, so callers must treat 0 as unset.
     */
    public int getConfigSort() {
        return configSort;
    }

    public void setConfigSort(int configSort) {
        this.configSort = configSort;
    }

    public String getCircleStatus() {
        return circleStatus;
    }

    public void setCircleStatus(String circleStatus) {
        this.circleStatus = circleStatus;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public int getIntegralNumber() {
        return integralNumber;
    }

    public void setIntegralNumber(int integralNumber) {
        this.integralNumber = integralNumber;
    }

    public int getUserIntegral() {
        return userIntegral;
    }

    public void setUserIntegral(int userIntegral) {
        this.userIntegral = userIntegral;
    }

    public String getClassRemark() {
        return classRemark;
    }

    public void setClassRemark(String classRemark) {
        this.classRemark = classRemark;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getIntegralSize() {
        return integralSize;
    }

    public void setIntegralSize(int integralSize) {
        this.integralSize = integralSize;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getConfigImg() {
        return configImg;
    }

    public void setConfigImg(String configImg) {
        this.configImg = configImg;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getRelationContent() {
        return relationContent;
    }

    public void setRelationContent(String relationContent) {
        this.relationContent = relationContent;
    }

    public int getConfigId() {
        return configId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public int getClassStater() {
        return classStater;
    }

    public void setClassStater(int classStater) {
        this.classStater = classStater;
    }

    /**
     * Returns 0 when absent, and 0 is also a listed code, so a missing value and that code cannot
     * be told apart.
     */
    public int getUserTrigger() {
        return userTrigger;
    }

    public void setUserTrigger(int userTrigger) {
        this.userTrigger = userTrigger;
    }

    /**
     * A missing value also reads as 0, the default category in the field's comment.
     */
    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }
}
