/*
 * Holds the signed-in account's profile: user identity and signature, type, roles and state, role
 * and department, leader and reporter details, audit state and a pending cancellation date. Every
 * field is a plain value behind a getter and setter pair, and the one behaviour is toString, which
 * renders the whole object as JSON through Gson. Gson uses field names as JSON keys, so renaming a
 * field here also renames its key in that output and in any Gson parsing into this class.
 */
package dahe.cn.dahelive.view.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Serializable with only String and int fields, so an instance can be written with Java
 * serialization as it stands.
 */
public class LoginInfo implements Serializable {

    private String user_id;
    private String user_name;
    private String user_title;
    /**
     * user_type, user_roles and user_state are raw ints with no named values, and each reads 0
     * when never set.
     */
    private int user_type;
    private String user_head;
    private int user_roles;
    private String user_sig;
    private int user_state;
    private String roleId;
    private String roleName;
    private String departId;
    private String departName;
    /**
     * isLeader and isReporter are ints rather than booleans, so their accessors are getIsLeader
     * and getIsReporter and callers test numeric values.
     */
    private int isLeader;
    /**
     * Reporter fields are separate from the user fields; reporterName and user_name are
     * independent, and setting one leaves the other untouched.
     */
    private String reporterId;
    private String reporterName;
    private String reporterPosition;
    private String reporterSex;
    private String reporterHeadImg;
    private String reporterDescribe;
    private int audit_state;
    private int isReporter;
    /**
     * 账号预定注销的日期（申请注销后才有），为空表示账号正常
     */
    private String cancel_date;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public String getUser_title() {
        return user_title;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getUser_head() {
        return user_head;
    }

    public void setUser_head(String user_head) {
        this.user_head = user_head;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }


    public int getUser_roles() {
        return user_roles;
    }

    public void setUser_roles(int user_roles) {
        this.user_roles = user_roles;
    }

    public int getUser_state() {
        return user_state;
    }

    public void setUser_state(int user_state) {
        this.user_state = user_state;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    @Override
    public String toString() {
        // A new Gson is built on each call. With Gson's default settings null fields are left out,
        // so a normal account whose cancel_date is null prints JSON with no cancel_date key, while
        // int fields such as audit_state always appear, 0 included.
        return new Gson().toJson(this);
    }

    public String getReporterPosition() {
        return reporterPosition;
    }

    public void setReporterPosition(String reporterPosition) {
        this.reporterPosition = reporterPosition;
    }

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

    public String getReporterId() {
        return reporterId;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public String getReporterSex() {
        return reporterSex;
    }

    public void setReporterSex(String reporterSex) {
        this.reporterSex = reporterSex;
    }

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public int getIsReporter() {
        return isReporter;
    }

    public void setIsReporter(int isReporter) {
        this.isReporter = isReporter;
    }

    /**
     * Returns the raw String as stored; this class never parses or compares the date.
     */
    public String getCancel_date() {
        return cancel_date;
    }

    public void setCancel_date(String cancel_date) {
        this.cancel_date = cancel_date;
    }
}
