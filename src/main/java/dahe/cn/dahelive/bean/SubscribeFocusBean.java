/*
 * Holds two lists returned for followed subscription accounts: the list of account entries and a
 * second list of data entries. It is Serializable so the pair can be passed whole.
 */
package dahe.cn.dahelive.bean;

import java.io.Serializable;
import java.util.List;

public class SubscribeFocusBean implements Serializable{

    /**
     * followSubList : [{"order":1,"subId":5,"subName":"全部号"},{"order":2,"subId":24,"subName":"id+1测试号"}]
     */

    private List<SubscribeFocusItemBean> followSubList;
    /**
     * A second list of SubscribeFocusSubBean entries, kept separate from followSubList and absent
     * from the sample above.
     */
    private List<SubscribeFocusSubBean> followSubDataList;

    public List<SubscribeFocusItemBean> getFollowSubList() {
        return followSubList;
    }

    public void setFollowSubList(List<SubscribeFocusItemBean> followSubList) {
        this.followSubList = followSubList;
    }

    public List<SubscribeFocusSubBean> getFollowSubDataList() {
        return followSubDataList;
    }

    public void setFollowSubDataList(List<SubscribeFocusSubBean> followSubDataList) {
        this.followSubDataList = followSubDataList;
    }
}
