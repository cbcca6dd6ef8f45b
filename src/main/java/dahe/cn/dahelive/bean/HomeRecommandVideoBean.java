/*
 * Holds carousel data for a home block: an inherited int item type plus a list of Serializable
 * DataBean slides. Each slide keeps its own carousel details (id, sort, status, counters, creator
 * and community) and a subList of GuessLikeBean.DataBean items to display. Serializing a slide
 * therefore also writes every item in its subList. There is no logic here; each getter returns
 * what its setter stored, or null and 0 by default.
 */
package dahe.cn.dahelive.bean;

import java.io.Serializable;
import java.util.List;

public class HomeRecommandVideoBean extends HomeBaseBean {

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 轮播集合
     */
    private List<DataBean> data;

    /**
     * Serializable and static nested, so a slide can be written without its enclosing bean; the
     * subList must be a Serializable List implementation such as ArrayList for that write to
     * succeed.
     */
    public static class DataBean implements Serializable {


        /**
         * 轮播表id
         */
        private int carousel_id;

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        /**
         * 轮播显示
         */
        private List<GuessLikeBean.DataBean> subList;
        /**
         * 社区id
         */
        private String communityId;

        public List<GuessLikeBean.DataBean> getSubList() {
            return subList;
        }

        public void setSubList(List<GuessLikeBean.DataBean> subList) {
            this.subList = subList;
        }

        public int getCarousel_id()
        {
            return carousel_id;
        }

        public void setCarousel_id(int carousel_id)
        {
            this.carousel_id = carousel_id;
        }

        public String getCreate_time()
        {
            return create_time;
        }

        public void setCreate_time(String create_time)
        {
            this.create_time = create_time;
        }

        public String getUser_name()
        {
            return user_name;
        }

        public void setUser_name(String user_name)
        {
            this.user_name = user_name;
        }

        /**
         * community_name and communityName, further down, are two separate fields; setting one
         * leaves the other unchanged.
         */
        public String getCommunity_name()
        {
            return community_name;
        }

        public void setCommunity_name(String community_name)
        {
            this.community_name = community_name;
        }


        public int getAdv_status()
        {
            return adv_status;
        }

        public void setAdv_status(int adv_status)
        {
            this.adv_status = adv_status;
        }

        /**
         * adv_status, startType, carousel_status and carousel_sort are raw ints stored without
         * checks; unset they read 0.
         */
        public int getStartType()
        {
            return startType;
        }

        public void setStartType(int startType)
        {
            this.startType = startType;
        }

        /**
         * 创建时间
         */
        private String create_time;

        /**
         * 创建人
         */
        private String user_name;

        /**
         * 权属社区名称
         */
        private String community_name;

        /**
         * 状态
         */
        private int adv_status;


        /**
         * 类型
         */
        private int startType;

        /**
         * browseNumber and clicksNumber are separate int counters, and neither is derived from the
         * other.
         */
        public int getBrowseNumber()
        {
            return browseNumber;
        }

        public void setBrowseNumber(int browseNumber)
        {
            this.browseNumber = browseNumber;
        }


        public int getCarousel_status()
        {
            return carousel_status;
        }

        public void setCarousel_status(int carousel_status)
        {
            this.carousel_status = carousel_status;
        }


        /**
         * 浏览数
         */
        private int browseNumber;

        public String getUser_id()
        {
            return user_id;
        }

        public void setUser_id(String user_id)
        {
            this.user_id = user_id;
        }

        /**
         * carousel_sort only holds the slide's sort value; this class never reorders the list by
         * it.
         */
        public int getCarousel_sort()
        {
            return carousel_sort;
        }

        public void setCarousel_sort(int carousel_sort)
        {
            this.carousel_sort = carousel_sort;
        }


        /**
         * 轮播状态
         */
        private int carousel_status;

        /**
         * 操作人
         */
        private String user_id;

        /**
         * 轮播排序
         */
        private int carousel_sort;

        public int getClicksNumber()
        {
            return clicksNumber;
        }

        public void setClicksNumber(int clicksNumber)
        {
            this.clicksNumber = clicksNumber;
        }

        public String getCommunity_img()
        {
            return community_img;
        }

        public void setCommunity_img(String community_img)
        {
            this.community_img = community_img;
        }


        /**
         * 点击统计
         */
        private int clicksNumber;

        /**
         * 社区头像
         */
        private String community_img;




        /**
         * action is text stored as given, with no parsing here.
         */
        private String action;

        public String getAction()
        {
            return action;
        }

        public void setAction(String action)
        {
            this.action = action;
        }


        public String getCommunityName()
        {
            return communityName;
        }

        public void setCommunityName(String communityName)
        {
            this.communityName = communityName;
        }

        private String communityName;

        public int getIsfollow()
        {
            return isfollow;
        }

        public void setIsfollow(int isfollow)
        {
            this.isfollow = isfollow;
        }

        /**
         * isfollow is an int flag, not a boolean, and reads 0 when unset.
         */
        private int isfollow;//是否关注
    }
}
