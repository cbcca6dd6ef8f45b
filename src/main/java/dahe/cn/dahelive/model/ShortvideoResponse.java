/*
 * Wraps a state code and a list of short video channels, each an id and name pair held by the
 * nested static class. The list is stored and returned by reference, so changes made through
 * getData alter this response, and it is null until setData runs.
 */
package dahe.cn.dahelive.model;

import java.util.List;

public class ShortvideoResponse {

    private int state;
    private List<DataShortvideoResponse> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<DataShortvideoResponse> getData() {
        return data;
    }

    public void setData(List<DataShortvideoResponse> data) {
        this.data = data;
    }

    public static class DataShortvideoResponse {

        private int short_channel_id;
        private String short_channel_name;

        public int getShort_channel_id() {
            return short_channel_id;
        }

        public void setShort_channel_id(int short_channel_id) {
            this.short_channel_id = short_channel_id;
        }

        public String getShort_channel_name() {
            return short_channel_name;
        }

        public void setShort_channel_name(String short_channel_name) {
            this.short_channel_name = short_channel_name;
        }
    }
}
