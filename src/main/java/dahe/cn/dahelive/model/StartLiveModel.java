/*
 * Write-only body for creating a room, filled field by field through setters; channel_id is a
 * primitive int, so a channel that is never set stays 0 rather than absent.
 */
package dahe.cn.dahelive.model;

/**
 * 创建直播间的提交内容（approom/addRoom.do 的 data）
 */
public class StartLiveModel {

    private String user_id;
    private int channel_id;
    private String studio_introduce;
    private String studio_name;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setStudio_introduce(String studio_introduce) {
        this.studio_introduce = studio_introduce;
    }

    public void setStudio_name(String studio_name) {
        this.studio_name = studio_name;
    }
}
