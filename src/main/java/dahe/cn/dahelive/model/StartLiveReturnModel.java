/*
 * Carries what comes back when a live session starts: the room id, its current address, title,
 * playback address and cover image, all as Strings. Setters store values without checking, and any
 * field not set stays null, so callers must handle null before using an address.
 */
package dahe.cn.dahelive.model;

public class StartLiveReturnModel {
    private String studio_id;  //直播间id
    private String studio_current_address;  //直播间地址
    private String studio_name;  //标题名称
    /**
     * Kept apart from studio_current_address; the two addresses are separate fields and neither is
     * derived from the other.
     */
    private String studio_broadcast_address;  //直播间播放地址
    private String studio_picture;  //直播间封面地址

    public String getStudio_id() {
        return studio_id;
    }

    public void setStudio_id(String studio_id) {
        this.studio_id = studio_id;
    }

    public String getStudio_current_address() {
        return studio_current_address;
    }

    public void setStudio_current_address(String studio_current_address) {
        this.studio_current_address = studio_current_address;
    }

    public String getStudio_name() {
        return studio_name;
    }

    public void setStudio_name(String studio_name) {
        this.studio_name = studio_name;
    }

    public String getStudio_broadcast_address() {
        return studio_broadcast_address;
    }

    public void setStudio_broadcast_address(String studio_broadcast_address) {
        this.studio_broadcast_address = studio_broadcast_address;
    }

    public String getStudio_picture() {
        return studio_picture;
    }

    public void setStudio_picture(String studio_picture) {
        this.studio_picture = studio_picture;
    }
}
