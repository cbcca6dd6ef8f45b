/*
 * Describes one live-studio appointment: the studio's name, picture, addresses and live state, its
 * community and channel, the subscription it belongs to, and the start and end of the broadcast.
 * Each field is a String or int behind a plain getter and setter pair, with no validation and no
 * derived values, so an instance returns exactly what was last written or deserialized.
 */
package dahe.cn.dahelive.view.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so any field added later must itself be serializable or writing an
 * instance with Java serialization fails at run time.
 */
public class LiveAppointmentInfo implements Serializable {

    private String user_name;
    /**
     * Any int is accepted; an instance whose state was never set holds 0, the int default.
     */
    private int live_state;
    private String community_name;
    /**
     * The broadcast address and the current address are separate Strings, and setting one never
     * updates the other.
     */
    private String studio_broadcast_address;
    private String studio_picture;
    private int customOpen;
    private String studio_current_address;
    private String studio_name;
    private String channel_name;
    /**
     * subscribe_id and community_id are ints while studio_id is a String, so studio ids compare
     * with equals but the other two compare with ==.
     */
    private int subscribe_id;
    private int send_comments_type;
    private int community_id;
    private String community_img;
    private String studio_id;
    private String subscribe_name;
    /**
     * Start and end times stay as unparsed Strings; nothing here checks their format or that the
     * end follows the start, so a window such as start 20:00, end 19:00 is stored as given.
     */
    private String live_start_time;
    private String live_end_time;

    public String getLive_start_time() {
        return live_start_time;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getStudio_current_address() {
        return studio_current_address;
    }

    public void setStudio_current_address(String studio_current_address) {
        this.studio_current_address = studio_current_address;
    }

    public String getLive_end_time() {
        return live_end_time;
    }

    public void setLive_end_time(String live_end_time) {
        this.live_end_time = live_end_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getStudio_picture() {
        return studio_picture;
    }

    public void setStudio_picture(String studio_picture) {
        this.studio_picture = studio_picture;
    }

    public String getSubscribe_name() {
        return subscribe_name;
    }

    public void setSubscribe_name(String subscribe_name) {
        this.subscribe_name = subscribe_name;
    }

    public int getLive_state() {
        return live_state;
    }

    public void setLive_state(int live_state) {
        this.live_state = live_state;
    }

    public String getStudio_broadcast_address() {
        return studio_broadcast_address;
    }

    public void setStudio_broadcast_address(String studio_broadcast_address) {
        this.studio_broadcast_address = studio_broadcast_address;
    }

    public int getCustomOpen() {
        return customOpen;
    }

    public void setCustomOpen(int customOpen) {
        this.customOpen = customOpen;
    }

    public String getStudio_name() {
        return studio_name;
    }

    public void setStudio_name(String studio_name) {
        this.studio_name = studio_name;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_img() {
        return community_img;
    }

    public void setCommunity_img(String community_img) {
        this.community_img = community_img;
    }

    public int getSend_comments_type() {
        return send_comments_type;
    }

    public void setSend_comments_type(int send_comments_type) {
        this.send_comments_type = send_comments_type;
    }

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(int subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public String getStudio_id() {
        return studio_id;
    }

    public void setStudio_id(String studio_id) {
        this.studio_id = studio_id;
    }
}
