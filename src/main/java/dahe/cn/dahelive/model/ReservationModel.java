/*
 * Holds a list of live-room entries alongside an integer state. Each entry carries the room id,
 * comment-permission code, channel and host names, live state, start and end times, introduction,
 * picture, room name and two address strings. Getters and setters store and return values
 * unchanged, with no normalization.
 */
package dahe.cn.dahelive.model;

import java.util.List;

public class ReservationModel {

    private int state;
    /**
     * Null until setData runs. After that, getData returns this same list, so changes made through
     * it are seen here.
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
     * Non-static inner class, so each entry is bound to an enclosing ReservationModel instance.
     */
    public class DataArray {

        private String studio_id;
        /**
         * As with the same field in LivePlayModel, only 1 and 2 are described, and 0 is the unset
         * default.
         */
        private int send_comments_type;//发消息控制权限1都可以2老师备注
        private String channel_name;
        private String user_name;
        /**
         * No codes are defined for it here, and the int is kept as given, starting at 0.
         */
        private int live_state;
        private String live_start_time;
        private String live_end_time;
        private String studio_introduce;
        private String studio_picture;
        private String studio_name;
        /**
         * Held separately from studio_broadcast_address, and the setters here do not derive one
         * from the other.
         */
        private String studio_current_address;
        private String studio_broadcast_address;

        public int getSend_comments_type() {
            return send_comments_type;
        }

        public void setSend_comments_type(int send_comments_type) {
            this.send_comments_type = send_comments_type;
        }

        public String getStudio_current_address() {
            return studio_current_address;
        }

        public void setStudio_current_address(String studio_current_address) {
            this.studio_current_address = studio_current_address;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getStudio_picture() {
            return studio_picture;
        }

        public void setStudio_picture(String studio_picture) {
            this.studio_picture = studio_picture;
        }

        public String getStudio_broadcast_address() {
            return studio_broadcast_address;
        }

        /**
         * Unlike LivePlayModel.setStudio_broadcast_address, this setter keeps null as null. Code
         * moving a value between the two models may therefore see null here where the other model
         * would hold "".
         */
        public void setStudio_broadcast_address(String studio_broadcast_address) {
            this.studio_broadcast_address = studio_broadcast_address;
        }

        public int getLive_state() {
            return live_state;
        }

        public void setLive_state(int live_state) {
            this.live_state = live_state;
        }

        public String getLive_start_time() {
            return live_start_time;
        }

        /**
         * Stored as the raw string, and no parsing or ordering against live_end_time happens here.
         */
        public void setLive_start_time(String live_start_time) {
            this.live_start_time = live_start_time;
        }

        public String getLive_end_time() {
            return live_end_time;
        }

        public void setLive_end_time(String live_end_time) {
            this.live_end_time = live_end_time;
        }

        public String getStudio_name() {
            return studio_name;
        }

        public void setStudio_name(String studio_name) {
            this.studio_name = studio_name;
        }

        public String getStudio_introduce() {
            return studio_introduce;
        }

        public void setStudio_introduce(String studio_introduce) {
            this.studio_introduce = studio_introduce;
        }

        public String getStudio_id() {
            return studio_id;
        }

        public void setStudio_id(String studio_id) {
            this.studio_id = studio_id;
        }
    }
}
