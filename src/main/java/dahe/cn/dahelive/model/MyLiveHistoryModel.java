/*
 * Response listing the current user's own broadcasts; unlike the hall list it has no state field,
 * only a list of DataArray entries.
 */
package dahe.cn.dahelive.model;

import java.util.List;

/**
 * 我的直播列表（approom/getmylive.do）
 */
public class MyLiveHistoryModel {

    private List<DataArray> data;

    public List<DataArray> getData() {
        return data;
    }

    /**
     * One broadcast of the user; its fields match MyLiveHallModel.DataArray except that yynum is
     * absent, and the two types are separate classes, so one cannot stand in for the other.
     */
    public static class DataArray {
        private String studio_id;
        private String studio_name;
        private String studio_picture;
        private String user_head;
        private String user_name;
        private int user_num;
        private int live_state;   //1 直播中，0 已结束

        public String getStudio_id() {
            return studio_id;
        }

        public String getStudio_name() {
            return studio_name;
        }

        public String getStudio_picture() {
            return studio_picture;
        }

        public String getUser_head() {
            return user_head;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getUser_num() {
            return user_num;
        }

        public int getLive_state() {
            return live_state;
        }
    }
}
