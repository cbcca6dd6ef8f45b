/*
 * Holds one home video block: an inherited int item type and a list of Serializable DataBean
 * entries. Each entry has the same link, title, image and share fields as HomeMenuBean's entries
 * plus a nested GuessLikeBean.DataBean video, but stores gnGPId as a String.
 */
package dahe.cn.dahelive.bean;

import java.io.Serializable;
import java.util.List;

public class HomeVideoBean extends HomeBaseBean {
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Null until setData; getData returns this same list object, so edits made through it change
     * this bean.
     */
    private List<DataBean> data;

    public static class DataBean implements  Serializable{
        private String gnShareAddress;
        /**
         * gnIsLogin and gnIsShare are int flags that read 0 until set.
         */
        private int gnIsLogin;
        private int gnIsShare;
        /**
         * gnGPId is a String here but an int in HomeMenuBean.DataBean; moving values between the
         * two needs a conversion.
         */
        private String gnGPId;
        private String gnGPName;
        private String gnGPImg;
        /**
         * gnImg : 图片地址
         * gnAction : 跳转url
         * gnType : 入口id
         * gnTitle : 标题
         */

        private String gnImg;
        private String gnAction;
        private int gnType;
        private String gnTitle;

        /**
         * Null unless setVideo is called; because the nested type is Serializable, writing an
         * entry also writes its video.
         */
        private GuessLikeBean.DataBean video;

        public String getGnShareAddress() {
            return gnShareAddress;
        }

        public void setGnShareAddress(String gnShareAddress) {
            this.gnShareAddress = gnShareAddress;
        }

        public int getGnIsLogin() {
            return gnIsLogin;
        }

        public void setGnIsLogin(int gnIsLogin) {
            this.gnIsLogin = gnIsLogin;
        }

        public int getGnIsShare() {
            return gnIsShare;
        }

        public void setGnIsShare(int gnIsShare) {
            this.gnIsShare = gnIsShare;
        }

        /**
         * This setter sits apart from its getter further down; both act on the same gnGPId field.
         */
        public void setGnGPId(String gnGPId) {
            this.gnGPId = gnGPId;
        }

        public String getGnGPName() {
            return gnGPName;
        }

        public void setGnGPName(String gnGPName) {
            this.gnGPName = gnGPName;
        }

        public String getGnGPImg() {
            return gnGPImg;
        }

        public void setGnGPImg(String gnGPImg) {
            this.gnGPImg = gnGPImg;
        }

        public String getGnImg() {
            return gnImg;
        }

        public void setGnImg(String gnImg) {
            this.gnImg = gnImg;
        }

        public String getGnAction() {
            return gnAction;
        }

        public void setGnAction(String gnAction) {
            this.gnAction = gnAction;
        }

        public int getGnType() {
            return gnType;
        }

        public void setGnType(int gnType) {
            this.gnType = gnType;
        }

        public String getGnTitle() {
            return gnTitle;
        }

        public void setGnTitle(String gnTitle) {
            this.gnTitle = gnTitle;
        }

        public String getGnGPId() {
            return gnGPId;
        }

        public GuessLikeBean.DataBean getVideo() {
            return video;
        }

        public void setVideo(GuessLikeBean.DataBean video) {
            this.video = video;
        }
    }

}
