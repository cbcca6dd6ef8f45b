package dahe.cn.dahelive.play.wkvideoplayer.view;

/**
 * Plain data holder: strings stay null and duration stays 0 until assigned.
 */
public class VodRspData {


    /**
     * title : 接口返回的标题
     * cover : 返回的封面地址
     * duration : 123
     * url : 接口返回的vod视频地址
     */

    public String title;
    public String cover;
    public int duration;
    public String url;

}
