/*
 * Carries the fields of a subscription application: the applicant's user id, organization details,
 * a role code, a channel code and the requested name and description. Each setter stores its
 * argument unchanged, so no field is checked or defaulted here.
 */
package dahe.cn.dahelive.model;

public class ApplySubscriptionModel {

    private String user_id;
    private String orgcode;
    private String address;
    private String company;
    /**
     * Only 1 and 2 are described, and an unset role stays 0.
     */
    private int role; //1是机构 2是个人
    /**
     * Nothing here enforces the requirement for organizations, so an organization record without a
     * channel reads 0, which is outside the 1 to 6 range.
     */
    private int sub_channelid;//1新闻 2政府信息 3办事服务 4交流互动 5政民互动 6政务服务 (角色为机构此属性必传)
    private String subscribe_desc;//申请说明
    private String subscribe_name;//申请名称

    public String getSubscribe_name() {
        return subscribe_name;
    }

    public void setSubscribe_name(String subscribe_name) {
        this.subscribe_name = subscribe_name;
    }

    public String getSubscribe_desc() {
        return subscribe_desc;
    }

    public void setSubscribe_desc(String subscribe_desc) {
        this.subscribe_desc = subscribe_desc;
    }

    public int getSub_channelid() {
        return sub_channelid;
    }

    public void setSub_channelid(int sub_channelid) {
        this.sub_channelid = sub_channelid;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
