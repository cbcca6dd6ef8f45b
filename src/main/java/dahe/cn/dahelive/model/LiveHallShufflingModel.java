/*
 * Carousel response for the live hall: a state code and a list of slides, each with an image
 * address, a target address and an optional user id.
 */
package dahe.cn.dahelive.model;

import java.util.List;

/**
 * 直播厅轮播图
 */
public class LiveHallShufflingModel {

    private int state;
    private List<DataArray> data;

    public int getState() {
        return state;
    }

    public List<DataArray> getData() {
        return data;
    }

    public static class DataArray {
        private String byshowing_images_address;
        //有 user_id 时是直播间 id，否则是网页地址
        private String byshowing_gopage_address;
        /**
         * Its presence decides how byshowing_gopage_address is read, so code reading a slide has
         * to test this for null or empty first.
         */
        private String user_id;

        public String getByshowing_images_address() {
            return byshowing_images_address;
        }

        public String getByshowing_gopage_address() {
            return byshowing_gopage_address;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
