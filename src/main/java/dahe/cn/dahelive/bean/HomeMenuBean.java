/*
 * Holds one home menu block: an inherited int item type, a channel name and a list of Serializable
 * DataBean entries. Each entry carries link, title and image Strings, int login and share flags,
 * and optionally a nested GuessLikeBean.DataBean video, so serializing an entry also writes that
 * video.
 */
package dahe.cn.dahelive.bean;

import java.io.Serializable;
import java.util.List;

public class HomeMenuBean extends HomeBaseBean
{
    public List<DataBean> getData()
    {
        return data;
    }

    public void setData(List<DataBean> data)
    {
        this.data = data;
    }

    /**
     * Null until setData; getData returns this same list object, not a copy.
     */
    private List<DataBean> data;

    public String getChannelName()
    {
        return channelName;
    }

    public void setChannelName(String channelName)
    {
        this.channelName = channelName;
    }

    /**
     * 标签名称
     */
    private String channelName;
    
    /**
     * Static nested and Serializable; every field is a String, an int or the nested video, which
     * is itself Serializable, so Java serialization of an entry needs no extra code.
     */
    public static class DataBean implements Serializable
    {
        /**
         * gnImg : ic标签图片地址
         * gnShareAddress : 网页分享地址
         * gnAction : 跳转地址
         * gnType : 标签id
         * gnTitle : 标签名称
         * gnIsLogin : 是否需要登录
         * gnIsShare : 是否需要分享
         * gnGPName : 标题
         * gnGPId : 标签id
         * gnGPImg : 标签图片地址
         */
        
        private String gnImg;
        private String gnShareAddress;
        private String gnAction;
        /**
         * gnType and gnGPId are ints here, while HomeVideoBean.DataBean stores gnGPId as a String,
         * so values cannot move between the two without conversion.
         */
        private int gnType;
        private String gnTitle;
        /**
         * gnIsLogin and gnIsShare are int flags, not booleans; both read 0 until set, and no value
         * is checked.
         */
        private int gnIsLogin;
        private int gnIsShare;
        private String gnGPName;
        private int gnGPId;
        private String gnGPImg;
        /**
         * Null unless setVideo is called; the reference is stored as given, so later changes to
         * that video object show through this entry.
         */
        private GuessLikeBean.DataBean video;

        public String getGnImg() {
            return gnImg;
        }

        public void setGnImg(String gnImg) {
            this.gnImg = gnImg;
        }

        public String getGnShareAddress() {
            return gnShareAddress;
        }

        public void setGnShareAddress(String gnShareAddress) {
            this.gnShareAddress = gnShareAddress;
        }

        public String getGnAction()
        {
            return gnAction;
        }

        public void setGnAction(String gnAction)
        {
            this.gnAction = gnAction;
        }

        public int getGnType()
        {
            return gnType;
        }

        public void setGnType(int gnType)
        {
            this.gnType = gnType;
        }

        public String getGnTitle()
        {
            return gnTitle;
        }

        public void setGnTitle(String gnTitle)
        {
            this.gnTitle = gnTitle;
        }

        public int getGnIsLogin()
        {
            return gnIsLogin;
        }

        public void setGnIsLogin(int gnIsLogin)
        {
            this.gnIsLogin = gnIsLogin;
        }

        public int getGnIsShare()
        {
            return gnIsShare;
        }

        public void setGnIsShare(int gnIsShare)
        {
            this.gnIsShare = gnIsShare;
        }

        public String getGnGPName()
        {
            return gnGPName;
        }

        public void setGnGPName(String gnGPName)
        {
            this.gnGPName = gnGPName;
        }

        public int getGnGPId()
        {
            return gnGPId;
        }

        public void setGnGPId(int gnGPId)
        {
            this.gnGPId = gnGPId;
        }

        public String getGnGPImg()
        {
            return gnGPImg;
        }

        public void setGnGPImg(String gnGPImg)
        {
            this.gnGPImg = gnGPImg;
        }

        public GuessLikeBean.DataBean getVideo()
        {
            return video;
        }

        public void setVideo(GuessLikeBean.DataBean video)
        {
            this.video = video;
        }
    }
}
