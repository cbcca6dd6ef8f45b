/*
 * Describes what the start screen should show: an action type, an image or video address, a
 * display time, an ad link, a user id, a live room cover and a video play address. Each setter
 * stores its value unchanged, and no accessor looks at action_type, so choosing which fields apply
 * to a given type is left to the caller.
 */
package dahe.cn.dahelive.model;

public class StartPageReturnModel {
    /**
     * An unset instance reads 0, which is neither of the two documented types, so code switching
     * on this value needs a default branch.
     */
    private int action_type;  //1.开屏图片/视频; 2.跳转直播间
    private String pageshow_address;  //pageshow_address 图片或视频地址
    /**
     * Plain int with no unit or range enforced here; 0 when not set.
     */
    private int advertising_images_showtime;  //显示时间
    private String advertising_address;  //广告链接地址
    private String user_id;  //用户id
    private String studio_picture;  //直播间封面地址
    private String video_url;  //视频播放地址




    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public String getPageshow_address() {
        return pageshow_address;
    }

    public void setPageshow_address(String pageshow_address) {
        this.pageshow_address = pageshow_address;
    }

    public int getAdvertising_images_showtime() {
        return advertising_images_showtime;
    }

    public void setAdvertising_images_showtime(int advertising_images_showtime) {
        this.advertising_images_showtime = advertising_images_showtime;
    }

    public String getAdvertising_address() {
        return advertising_address;
    }

    public void setAdvertising_address(String advertising_address) {
        this.advertising_address = advertising_address;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStudio_picture() {
        return studio_picture;
    }

    public void setStudio_picture(String studio_picture) {
        this.studio_picture = studio_picture;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

}
