/*
 * Shared response shape for several room lists: a state code plus DataArray entries. Each entry
 * carries studio and host details, a live or replay flag, a viewer count and a count of
 * announcements, all read-only here.
 */
package dahe.cn.dahelive.model;

import java.util.List;

/**
 * 直播间列表（直播厅、首页直播、订阅号直播、用户直播）
 */
public class MyLiveHallModel {

    private int state;
    private List<DataArray> data;

    public int getState() {
        return state;
    }

    public List<DataArray> getData() {
        return data;
    }

    /**
     * The same studio and host fields as the announcement entries, plus live_state, user_num and
     * yynum as ints that default to 0 when absent.
     */
    public static class DataArray {
        private String studio_id;
        private String studio_name;
        private String studio_picture;
        private String user_id;
        private String user_name;
        private String user_head;
        //1 直播中 0 回放
        private int live_state;
        /**
         * Number of viewers of the room, read as-is.
         */
        private int user_num;
        //预告数
        private int yynum;

        public String getStudio_id() {
            return studio_id;
        }

        public String getStudio_name() {
            return studio_name;
        }

        public String getStudio_picture() {
            return studio_picture;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_head() {
            return user_head;
        }

        public int getLive_state() {
            return live_state;
        }

        public int getUser_num() {
            return user_num;
        }

        public int getYynum() {
            return yynum;
        }
    }
}
