/*
 * Plain holder for one user entry in a follow list. Ids, name, head image and audit state are
 * text, the reporter and follow markers are ints, and a boolean select flag sits alongside them.
 * The class has no logic, so any link between select and the other fields is up to callers.
 */
package dahe.cn.dahelive.bean;

public class FocusListBean
{
    private String userId;
    private String userName;
    private String userRescribe;
    private String reporterId;
    /**
     * isReporter and ifFollow are ints, not booleans, so they read 0 until set and are compared
     * numerically.
     */
    private int isReporter;
    private int ifFollow;
    private String userHeadImg;
    private boolean select;
    /**
     * Audit state is held as a String, unlike the int markers above.
     */
    private String auditState;

    public String getAuditState()
    {
        return auditState;
    }

    public void setAuditState(String auditState)
    {
        this.auditState = auditState;
    }

    public boolean isSelect()
    {
        return select;
    }

    public void setSelect(boolean select)
    {
        this.select = select;
    }

    public String getUserHeadImg()
    {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg)
    {
        this.userHeadImg = userHeadImg;
    }


    public int getIsReporter()
    {
        return isReporter;
    }

    public void setIsReporter(int isReporter)
    {
        this.isReporter = isReporter;
    }

    public String getReporterId()
    {
        return reporterId;
    }

    public void setReporterId(String reporterId)
    {
        this.reporterId = reporterId;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getUserRescribe()
    {
        return userRescribe;
    }

    public void setUserRescribe(String userRescribe)
    {
        this.userRescribe = userRescribe;
    }

    public int getIfFollow()
    {
        return ifFollow;
    }

    public void setIfFollow(int ifFollow)
    {
        this.ifFollow = ifFollow;
    }
}
