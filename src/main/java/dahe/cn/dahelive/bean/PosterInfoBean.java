/*
 * Holds what a share poster needs. That is the date split into week, month, day and year strings,
 * the item's title, source, reporter, image and a code link, and the item's type and id. Every
 * date part comes ready to display, such as a weekday name and "02/15", so nothing is formatted or
 * computed here.
 */
package dahe.cn.dahelive.bean;

public class PosterInfoBean {

    /**
     * currentWeek : 星期五
     * currentMonth : 二月
     * currentTime : 02/15
     * title : 河南自贸区郑州片区9月月运行创588个模式创新
     * dataType : 2
     * dataId : 507
     * sxUser : 123
     * time : 3分钟前
     * currentYear : 2018
     */

    private String currentWeek;
    /**
     * The month as display text, for example a Chinese month name, not a number.
     */
    private String currentMonth;
    /**
     * Month and day already joined as text, for example "02/15".
     */
    private String currentTime;
    /**
     * Address the code image on the poster points to. It is null if absent.
     */
    private String ewmUrl;
    private String title;
    /**
     * Declared as double although the sample holds 2, so a comparison with an int literal widens
     * the int. A switch statement cannot use it without first casting it to int.
     */
    private double dataType;
    /**
     * A String even though the sample id 507 is numeric, so id matching is done by string
     * equality.
     */
    private String dataId;
    /**
     * Sample value 123. It is a string with no parsing.
     */
    private String sxUser;
    private String reporterName;
    private String source;
    private String imgUrl;
    /**
     * A relative age label, for example "3分钟前", that is displayed as given and not computed here.
     */
    private String time;
    private String currentYear;

    public double getDataType() {
        return dataType;
    }

    public void setDataType(double dataType) {
        this.dataType = dataType;
    }

    public String getCurrentWeek() {
        return currentWeek;
    }

    public void setCurrentWeek(String currentWeek) {
        this.currentWeek = currentWeek;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getEwmUrl() {
        return ewmUrl;
    }

    public void setEwmUrl(String ewmUrl) {
        this.ewmUrl = ewmUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getSxUser() {
        return sxUser;
    }

    public void setSxUser(String sxUser) {
        this.sxUser = sxUser;
    }

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(String currentYear) {
        this.currentYear = currentYear;
    }
}
