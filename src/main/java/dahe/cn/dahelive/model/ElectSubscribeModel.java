/*
 * Maps a response shaped like the sample JSON below: an integer state and a list of subscription
 * entries, each with an id, a count, an image reference, a name and a follow flag. getData returns
 * the stored list itself, so changes made to it show up in this object.
 */
package dahe.cn.dahelive.model;

import java.util.List;

public class ElectSubscribeModel {
    /**
     * {"data":[{"subscribe_id":824,"total_number":10,"subscribe_img":"png001","subscribe_name":"1forward"},
     * {"subscribe_id":841,"total_number":10,"subscribe_img":"png001","subscribe_name":"ttt"},{"subscribe_id":852,"total_number":11,
     * "subscribe_img":"png001","subscribe_name":"直播标题3"}],"state":1}
     */
    private int state;
    /**
     * Stays null until setData is called, so getData can return null.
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
     * A non-static inner class, so each instance is tied to an enclosing ElectSubscribeModel
     * instance.
     */
    public class DataArray {
        /**
         * Not present in the sample entries, and it defaults to 0 until set.
         */
        private int is_follow;
        private int total_number;
        private String subscribe_img;
        private String subscribe_name;
        private int subscribe_id;

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getTotal_number() {
            return total_number;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }

        public String getSubscribe_img() {
            return subscribe_img;
        }

        public void setSubscribe_img(String subscribe_img) {
            this.subscribe_img = subscribe_img;
        }

        public String getSubscribe_name() {
            return subscribe_name;
        }

        public void setSubscribe_name(String subscribe_name) {
            this.subscribe_name = subscribe_name;
        }

        public int getSubscribe_id() {
            return subscribe_id;
        }

        public void setSubscribe_id(int subscribe_id) {
            this.subscribe_id = subscribe_id;
        }
    }
}
