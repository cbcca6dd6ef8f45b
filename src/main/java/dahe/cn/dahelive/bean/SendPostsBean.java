/*
 * Holds what was picked before sending a post: a topic string, the chosen reporter's id and name,
 * and whether the pick was a host account or a reporter.
 */
package dahe.cn.dahelive.bean;

public class SendPostsBean {

    /**
     * selectTopic : JSON
     * relectReporterId : 906
     * selectReporterName : 123
     */

    private String selectTopic;
    /**
     * The id of the selected reporter, spelled relect and not select. The accessors keep that
     * spelling, so code must use getRelectReporterId.
     */
    private int relectReporterId;
    private String selectReporterName;
    //    0 主持号1 记者
    private int selectType;

    /**
     * Defaults to 0 when never set, which is the first code in the field's comment, so an unset
     * pick reads as that code.
     */
    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public String getSelectTopic() {
        return selectTopic;
    }

    public void setSelectTopic(String selectTopic) {
        this.selectTopic = selectTopic;
    }

    public int getRelectReporterId() {
        return relectReporterId;
    }

    public void setRelectReporterId(int relectReporterId) {
        this.relectReporterId = relectReporterId;
    }

    public String getSelectReporterName() {
        return selectReporterName;
    }

    public void setSelectReporterName(String selectReporterName) {
        this.selectReporterName = selectReporterName;
    }
}
