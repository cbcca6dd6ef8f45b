/*
 * Response for the upcoming-broadcast list: a state code and a list of DataArray entries, each
 * describing one scheduled studio and its host. Every field is private with a getter only; no
 * constructor or setter here assigns them.
 */
package dahe.cn.dahelive.model;

import java.util.List;

/**
 * 直播预告列表
 */
public class ForeshowModel {

    private int state;
    private List<DataArray> data;

    public int getState() {
        return state;
    }

    public List<DataArray> getData() {
        return data;
    }

    /**
     * One announced studio: the studio's id, name and cover, the host's id, name and avatar, and
     * the start time.
     */
    public static class DataArray {
        private String studio_id;
        private String studio_name;
        private String studio_picture;
        private String user_id;
        private String user_name;
        private String user_head;
        //开播时间 yyyy-MM-dd HH:mm:ss
        private String live_start_time;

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

        public String getLive_start_time() {
            return live_start_time;
        }
    }
}
