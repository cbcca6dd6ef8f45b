/*
 * Describes one reporter in two ways at once: flat fields (user id, name, avatar, description,
 * position, sex and answer rate) and a nested WealthInfo.DataListBean.ReporterList held in data.
 * The flat fields and data are set independently, so nothing keeps them consistent.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;

public class ReporterInfo implements Serializable {

    /**
     * Has no access modifier, so code in the same package can read or replace it without the
     * accessors. As a non-transient field it is also written when this object is Java-serialized,
     * which needs its runtime type to be serializable whenever it is non-null.
     */
    WealthInfo.DataListBean.ReporterList data;

    public WealthInfo.DataListBean.ReporterList getData() {
        return data;
    }

    public void setData(WealthInfo.DataListBean.ReporterList data) {
        this.data = data;
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String reporterHeadImg;
    private String reporterDescribe;
    private String reporterName;
    private String reporterId;
    private String reporterPosition;
    /**
     * reporterSex is an int that reads 0 when unset, and reporterAnswerRate is kept as text rather
     * than as a number.
     */
    private int reporterSex;
    private String reporterAnswerRate;

    public String getReporterHeadImg() {
        return reporterHeadImg;
    }

    public void setReporterHeadImg(String reporterHeadImg) {
        this.reporterHeadImg = reporterHeadImg;
    }

    public String getReporterDescribe() {
        return reporterDescribe;
    }

    public void setReporterDescribe(String reporterDescribe) {
        this.reporterDescribe = reporterDescribe;
    }

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getReporterId() {
        return reporterId;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public String getReporterPosition() {
        return reporterPosition;
    }

    public void setReporterPosition(String reporterPosition) {
        this.reporterPosition = reporterPosition;
    }

    public int getReporterSex() {
        return reporterSex;
    }

    public void setReporterSex(int reporterSex) {
        this.reporterSex = reporterSex;
    }

    public String getReporterAnswerRate() {
        return reporterAnswerRate;
    }

    public void setReporterAnswerRate(String reporterAnswerRate) {
        this.reporterAnswerRate = reporterAnswerRate;
    }


}
