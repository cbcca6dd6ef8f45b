/*
 * Maps a list of channel entries, each pairing a sub_channelid with a display name, together with
 * an integer state. The sample pairs ids 1 to 6 with the same names that ApplySubscriptionModel
 * lists for its sub_channelid field.
 */
package dahe.cn.dahelive.model;

import java.util.List;

public class ElectSubscribeTypeModel {
    /**
     * {"data":[{"sub_channelid":1,"subscription_name":"新闻"},{"sub_channelid":2,"subscription_name":"政府信息"},
     * {"sub_channelid":3,"subscription_name":"办事服务"},{"sub_channelid":4,"subscription_name":"交流互动"},
     * {"sub_channelid":5,"subscription_name":"政民互动"},{"sub_channelid":6,"subscription_name":"政务服务"}],
     * "state":1}
     */

    private int state;
    /**
     * Null until setData runs, and the getter hands back this same list.
     */
    private List<DataArray> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<DataArray> getData() {
        return data;
    }

    public void setData(List<DataArray> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every instance belongs to an enclosing ElectSubscribeTypeModel.
     */
    public class DataArray {
        private int sub_channelid;
        private String subscription_name;

        public String getSubscription_name() {
            return subscription_name;
        }

        public void setSubscription_name(String subscription_name) {
            this.subscription_name = subscription_name;
        }

        public int getSub_channelid() {
            return sub_channelid;
        }

        public void setSub_channelid(int sub_channelid) {
            this.sub_channelid = sub_channelid;
        }
    }
}
