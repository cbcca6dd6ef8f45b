/*
 * Holds one list-screen payload as plain data in three lists: recommended communities, content
 * items and banner entries. No method computes, checks or converts anything. Every getter returns
 * exactly the value or reference last passed to its setter, unset object fields stay null, and
 * numeric fields stay zero. DataListBean is the item type that a multi-type list adapter reads
 * through MultiItemEntity, and it can nest further DataListBean lists, so one item may carry whole
 * sub-lists. The outer class and its list element types implement Serializable, which works only
 * while every object they reference is serializable too.
 */
package dahe.cn.dahelive.view.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 财富列表
 */
public class WealthInfo implements Serializable {

    /**
     * Null until setRecommendSubList is called, so any reader has to null-check before iterating.
     * Its elements are the nested RecommendSubListBean, whose follow and community fields are
     * separate from the same-named fields on BannerBean.
     */
    private  List<RecommendSubListBean> recommendSubList;
    /**
     * Top-level content items. Each element can hold its own newsList and dataList of
     * DataListBean, so walking every item means recursing into those child lists as well.
     */
    private List<DataListBean> dataList;
    /**
     * Banner entries use BannerBean, a different type from the items in dataList even though many
     * field names overlap. A value copied from one to the other needs its own setter call per
     * field.
     */
    private  List<BannerBean> banner;
    /**
     * Returns the stored list itself rather than a copy. Adding or removing elements through the
     * result changes what this WealthInfo holds.
     */
    public List<RecommendSubListBean> getRecommendSubList() {
        return recommendSubList;
    }
    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here too. Passing null clears the field.
     */
    public void setRecommendSubList(List<RecommendSubListBean> recommendSubList) {
        this.recommendSubList = recommendSubList;
    }

    /**
     * Same reference semantics as the other list getters: the caller gets the live list, or null
     * when none was set.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the whole item list by reference. A child item's own dataList is a separate field
     * on a different object and is not touched.
     */
    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Null when no banners were set. An empty list and a null list are distinct states that
     * readers may need to tell apart.
     */
    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * Stores the given list as is, with no copying and no null check.
     */
    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }


    /**
     * Puts fields for several kinds of entries into one flat type, grouped by prefixes such as
     * posts_, short_video_, adv_ and news. Nothing here checks which group is filled, so readers
     * must decide from the values. No serialVersionUID is declared, so Java computes one from the
     * class shape. Adding, removing or retyping a field changes that computed value, and data
     * serialized from the old shape will then no longer deserialize.
     */
    public static class DataListBean implements MultiItemEntity,Serializable

    {
        /**
         * action_type and actionType further down are two independent fields with their own
         * accessors. Writing one leaves the other at its old value, so a reader must use the
         * accessor that matches how the value was stored.
         */
        private int action_type;
        private String push_title;
        private String words_newsman;
        private String edit_man;
        private String short_video_publish_time;
        private String push_time;
        /**
         * An int identifier that defaults to 0 when unset. A real id of 0 and a missing id
         * therefore look the same.
         */
        private int itemId;
        /**
         * video_id and short_video_id are separate String fields. Each has its own setter, and
         * neither fills the other.
         */
        private String video_id;
        private String itemTitle;
        private String video_title;
        private String video_img;
        private String itemPubTime;
        private String user_head;
        /**
         * Zero until set. Which numbers mean which live state is not fixed by this class.
         */
        private int live_state;
        /**
         * This class names it audit_state, while BannerBean has both audit_status and auditState.
         * These are three distinct fields across the two types.
         */
        private int audit_state;
        //新视频
        private String short_video_title;
        /**
         * Kept as a float. A video 1080 wide and 1920 tall gives 1080 / 1920 = 0.5625. It reads
         * 0.0f when unset, so any code dividing by it or sizing a view from it has to guard
         * against zero.
         */
        private float aspect_ratio;//视频宽高比
        /**
         * Kept as a float here, while BannerBean stores the same-named value as a String. Moving a
         * value between the two types requires a conversion.
         */
        private float short_video_time_length;//短视频时长
        /**
         * An int counter that tops out at 2147483647. A reading of 0 can mean no comments or never
         * set.
         */
        private int short_video_comment_num;//评论数量
        private int playback_type;//是否是直播回放类型
        private int adv_type;
        /**
         * Held as a String, while table_id beside it is an int. The two identifiers cannot be
         * compared without converting one of them.
         */
        private String short_video_id;//短视频id
        /**
         * Defaults to 0 when unset, the same as BannerBean.table_id, which is a separate field on
         * a separate type.
         */
        private int table_id;//视频表id
        private String short_video_url;
        private String short_video_surface_img;
        private String adv_title;
        private String remark;
        private String adv_img;
        private String location_address;
        private String adv_video_img;
        private String adv_video;
        /**
         * Null unless setNews_detail is called. Its newsId, newsUrl, newsTitle, typesOf and
         * newsImg are independent of the same-named fields directly on DataListBean, so setting
         * one set never updates the other.
         */
        private NewsDetailBean news_detail;

        private String pubTime;
        private String imgPath;

        private String tag;
        private String groupName;
        /**
         * An int action type that sits beside the String action field. The two are set separately,
         * and nothing keeps them consistent.
         */
        private int actionType;
        private String action;
        //几张图片的文章  帖子
        private int posts_id;
        /**
         * user_id is a String here, while the numeric counters nearby are ints. An id is kept as
         * text and never parsed by this class.
         */
        private String user_id;
        private String posts_content;
        private String posts_publish_time;
        private int posts_comment_num;
        private int posts_thumb_up_num;
        private String user_head_img;
        private String posts_video_img;
        private String posts_video;
        /**
         * Elements are DataListBean, not the nested NewsListBean declared further down. An item
         * can therefore contain other items, and together with dataList one item can hold two
         * separate child lists.
         */
        private List<DataListBean> newsList;
        /**
         * Shares its name with WealthInfo.dataList but is a field on each item. Setting the outer
         * list never touches this one, and the reverse holds too.
         */
        private List<DataListBean> dataList;

        //热门视频
        private List<NewRecommendInfo.DataBean> hotvideolist;

        //专题
        private int subjectId;
        /**
         * subjectTitle and title are separate String fields. A reader wanting a display title must
         * pick one, since this class does not fall back from one to the other.
         */
        private String subjectTitle;
        private String title;
        private int posts_top_state;
        private int posts_share_num;
        /**
         * Zero until set. Its setter writes only this field and does not adjust
         * posts_thumb_up_num.
         */
        private int thumb_up_state;
        private String user_name;
        private int user_num;
        /**
         * Elements are the nested ReporterList, which is Serializable. Their isSelect and
         * isCallBack flags can be changed in place.
         */
        private List<ReporterList> reporterList;
        private String reporterId;
        private String newsLabel;
        private String labelColour;
        /**
         * Element type is SlideDetailsInfo.PostsimgBean, a different type from the PostsimgBean
         * nested in this class. Instances of one cannot be placed in a list of the other.
         */
        private List<SlideDetailsInfo.PostsimgBean> posts_img;
        private String user_title;
        /**
         * newsId through newsImg mirror the fields of NewsDetailBean but are stored directly on
         * the item. They stay unrelated to news_detail unless code copies them across.
         */
        private int newsId;
        private String newsUrl;
        private String newsTitle;
        private String newsPublishDate;
        private String newsImg;
        private String communityName;
        private int communityId;
        private String communityImg;
        /**
         * typesOf appears on DataListBean, NewsDetailBean, NewsListBean, HotvideolistBean and
         * BannerBean as five separate int fields, each 0 until its own setter runs.
         */
        private int typesOf;
        private int posts_browse_num;
        /**
         * imgLocation and imgType are plain ints that default to 0. Which values select which
         * layout is not decided in this class.
         */
        private int imgLocation;
        private int imgType;
        private int  newsCommentsNum;//评论数量
        private int  newsTop;//置顶


        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getAction_type() {
            return action_type;
        }

        /**
         * Writes only action_type. actionType keeps whatever value it had.
         */
        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public String getPush_title() {
            return push_title;
        }

        public void setPush_title(String push_title) {
            this.push_title = push_title;
        }

        public String getWords_newsman() {
            return words_newsman;
        }

        public void setWords_newsman(String words_newsman) {
            this.words_newsman = words_newsman;
        }

        public String getEdit_man() {
            return edit_man;
        }

        public void setEdit_man(String edit_man) {
            this.edit_man = edit_man;
        }

        public String getShort_video_publish_time() {
            return short_video_publish_time;
        }

        public void setShort_video_publish_time(String short_video_publish_time) {
            this.short_video_publish_time = short_video_publish_time;
        }

        public String getItemPubTime() {
            return itemPubTime;
        }

        public void setItemPubTime(String itemPubTime) {
            this.itemPubTime = itemPubTime;
        }

        public String getPush_time() {
            return push_time;
        }

        public void setPush_time(String push_time) {
            this.push_time = push_time;
        }

        public int getItemId() {
            return itemId;
        }

        /**
         * Stores the id as given, with no range check. Negative values are kept unchanged.
         */
        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        /**
         * Reads itemImg, which is declared below this method. Java lets instance methods use
         * fields declared later in the class body, so the order has no effect here.
         */
        public String getItemImg() {
            return itemImg;
        }

        public void setItemImg(String itemImg) {
            this.itemImg = itemImg;
        }

        /**
         * Declared among the accessors rather than with the other fields, but it is still an
         * ordinary instance field, null until setItemImg runs.
         */
        private String itemImg;

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public String getUser_head() {
            return user_head;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }

        /**
         * Returns 0.0f when the ratio was never set, so callers computing a height as width /
         * ratio have to check for zero first.
         */
        public float getAspect_ratio() {
            return aspect_ratio;
        }

        /**
         * Accepts any float, including zero, negative values and NaN, without validation.
         */
        public void setAspect_ratio(float aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
        }

        public int getPlayback_type() {
            return playback_type;
        }

        public void setPlayback_type(int playback_type) {
            this.playback_type = playback_type;
        }

        public int getShort_video_comment_num() {
            return short_video_comment_num;
        }

        public void setShort_video_comment_num(int short_video_comment_num) {
            this.short_video_comment_num = short_video_comment_num;
        }

        public String getShort_video_surface_img() {
            return short_video_surface_img;
        }

        public void setShort_video_surface_img(String short_video_surface_img) {
            this.short_video_surface_img = short_video_surface_img;
        }

        public int getAdv_type() {
            return adv_type;
        }

        public void setAdv_type(int adv_type) {
            this.adv_type = adv_type;
        }

        /**
         * Returns the float as stored. BannerBean returns the same-named value as a String, so
         * code handling both types must branch on which one it holds.
         */
        public float getShort_video_time_length() {
            return short_video_time_length;
        }

        public void setShort_video_time_length(float short_video_time_length) {
            this.short_video_time_length = short_video_time_length;
        }

        /**
         * 0 when unset, which cannot be told apart from a real id of 0.
         */
        public int getTable_id() {
            return table_id;
        }

        public void setTable_id(int table_id) {
            this.table_id = table_id;
        }

        public String getLocation_address() {
            return location_address;
        }

        public void setLocation_address(String location_address) {
            this.location_address = location_address;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAdv_video_img() {
            return adv_video_img;
        }

        public void setAdv_video_img(String adv_video_img) {
            this.adv_video_img = adv_video_img;
        }

        public String getAdv_video() {
            return adv_video;
        }

        public void setAdv_video(String adv_video) {
            this.adv_video = adv_video;
        }

        public String getAdv_title() {
            return adv_title;
        }

        public void setAdv_title(String adv_title) {
            this.adv_title = adv_title;
        }

        public String getAdv_img() {
            return adv_img;
        }

        public void setAdv_img(String adv_img) {
            this.adv_img = adv_img;
        }

        /**
         * Returns null unless a detail object was set. A chained call such as
         * getNews_detail().getNewsId() throws NullPointerException in that case.
         */
        public NewsDetailBean getNews_detail() {
            return news_detail;
        }

        /**
         * Stores the given object by reference, so later setters called on that NewsDetailBean
         * also change what this item reports.
         */
        public void setNews_detail(NewsDetailBean news_detail) {
            this.news_detail = news_detail;
        }

        /**
         * Serializable, so a DataListBean holding one can still be written with Java serialization
         * through this field. Its five fields are independent copies of the same-named item
         * fields.
         */
        public static class NewsDetailBean implements Serializable {
            private String newsTitle;
            private  String newsUrl;
            private int  newsId;
            private int  typesOf;
            private String newsImg;

            /**
             * Returns 0 when unset, separately from the outer DataListBean.getNewsId.
             */
            public int getNewsId() {
                return newsId;
            }

            public void setNewsId(int newsId) {
                this.newsId = newsId;
            }

            public String getNewsUrl() {
                return newsUrl;
            }

            public void setNewsUrl(String newsUrl) {
                this.newsUrl = newsUrl;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public void setNewsTitle(String newsTitle) {
                this.newsTitle = newsTitle;
            }

            public int getTypesOf() {
                return typesOf;
            }

            public void setTypesOf(int typesOf) {
                this.typesOf = typesOf;
            }

            public String getNewsImg() {
                return newsImg;
            }

            public void setNewsImg(String newsImg) {
                this.newsImg = newsImg;
            }
        }

        public String getReporterId() {
            return reporterId;
        }

        public void setReporterId(String reporterId) {
            this.reporterId = reporterId;
        }

        public String getPosts_video_img() {
            return posts_video_img;
        }

        public void setPosts_video_img(String posts_video_img) {
            this.posts_video_img = posts_video_img;
        }

        public String getPosts_video() {
            return posts_video;
        }

        public void setPosts_video(String posts_video) {
            this.posts_video = posts_video;
        }

        /**
         * Returns this item's child list by reference, or null. Iterating it recursively walks any
         * deeper dataList fields too.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * Stores the child list by reference. Placing an item inside its own dataList is not
         * prevented here, and a naive recursive walk would then never end.
         */
        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public String getUser_title() {
            return user_title;
        }

        public void setUser_title(String user_title) {
            this.user_title = user_title;
        }

        /**
         * Returns 0 when unset, the same as a zero sent in the data.
         */
        public int getAudit_state()
        {
            return audit_state;
        }

        public void setAudit_state(int audit_state) {
            this.audit_state = audit_state;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Hands out the live list, so changing a reporter's isSelect through an element is visible
         * to every holder of this item.
         */
        public List<ReporterList> getReporterList() {
            return reporterList;
        }

        public void setReporterList(List<ReporterList> reporterList) {
            this.reporterList = reporterList;
        }

        public String getPubTime() {
            return pubTime;
        }

        public void setPubTime(String pubTime) {
            this.pubTime = pubTime;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public void setSubjectTitle(String subjectTitle) {
            this.subjectTitle = subjectTitle;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public String getCommunityImg() {
            return communityImg;
        }

        public void setCommunityImg(String communityImg) {
            this.communityImg = communityImg;
        }

        public String getLabelColour() {
            return labelColour;
        }

        public void setLabelColour(String labelColour) {
            this.labelColour = labelColour;
        }

        /**
         * newsCommentsNum is an int counter separate from short_video_comment_num and
         * posts_comment_num. Each is read from its own getter.
         */
        public int getNewsCommentsNum() {
            return newsCommentsNum;
        }

        public void setNewsCommentsNum(int newsCommentsNum) {
            this.newsCommentsNum = newsCommentsNum;
        }

        public int getNewsTop() {
            return newsTop;
        }

        public void setNewsTop(int newsTop) {
            this.newsTop = newsTop;
        }

        /**
         * Returns the int actionType, not action_type. The two getters can give different values
         * for the same item.
         */
        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public int getNewsId() {
            return newsId;
        }

        public void setNewsId(int newsId) {
            this.newsId = newsId;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public void setNewsUrl(String newsUrl) {
            this.newsUrl = newsUrl;
        }

        public int getTypesOf() {
            return typesOf;
        }

        public void setTypesOf(int typesOf) {
            this.typesOf = typesOf;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsPublishDate() {
            return newsPublishDate;
        }

        public void setNewsPublishDate(String newsPublishDate) {
            this.newsPublishDate = newsPublishDate;
        }

        public String getNewsImg() {
            return newsImg;
        }

        public void setNewsImg(String newsImg) {
            this.newsImg = newsImg;
        }

        /**
         * Returns the String action, unrelated to either int action type field.
         */
        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public String getNewsLabel() {
            return newsLabel;
        }

        public void setNewsLabel(String newsLabel) {
            this.newsLabel = newsLabel;
        }

        /**
         * An int here, while NewsListBean keeps communityId as a String. Values cannot be copied
         * between them without parsing.
         */
        public int getCommunityId() {
            return communityId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public int getImgLocation() {
            return imgLocation;
        }

        public void setImgLocation(int imgLocation) {
            this.imgLocation = imgLocation;
        }

        public int getImgType() {
            return imgType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public int getPosts_share_num() {
            return posts_share_num;
        }

        public void setPosts_share_num(int posts_share_num) {
            this.posts_share_num = posts_share_num;
        }

        public int getThumb_up_state() {
            return thumb_up_state;
        }

        public void setThumb_up_state(int thumb_up_state) {
            this.thumb_up_state = thumb_up_state;
        }

        /**
         * Returns the list of SlideDetailsInfo.PostsimgBean, or null when none was set.
         */
        public List<SlideDetailsInfo.PostsimgBean> getPosts_img() {
            return posts_img;
        }

        public void setPosts_img(List<SlideDetailsInfo.PostsimgBean> posts_img) {
            this.posts_img = posts_img;
        }

        public int getPosts_browse_num() {
            return posts_browse_num;
        }

        public void setPosts_browse_num(int posts_browse_num) {
            this.posts_browse_num = posts_browse_num;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * 0 when unset, so a real post with id 0 and a missing post look the same.
         */
        public int getPosts_id() {
            return posts_id;
        }

        public void setPosts_id(int posts_id) {
            this.posts_id = posts_id;
        }

        public String getPosts_content() {
            return posts_content;
        }

        public void setPosts_content(String posts_content) {
            this.posts_content = posts_content;
        }

        public String getPosts_publish_time() {
            return posts_publish_time;
        }

        public void setPosts_publish_time(String posts_publish_time) {
            this.posts_publish_time = posts_publish_time;
        }

        public int getPosts_comment_num() {
            return posts_comment_num;
        }

        public void setPosts_comment_num(int posts_comment_num) {
            this.posts_comment_num = posts_comment_num;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getPosts_thumb_up_num() {
            return posts_thumb_up_num;
        }

        public void setPosts_thumb_up_num(int posts_thumb_up_num) {
            this.posts_thumb_up_num = posts_thumb_up_num;
        }

        public int getPosts_top_state() {
            return posts_top_state;
        }

        public void setPosts_top_state(int posts_top_state) {
            this.posts_top_state = posts_top_state;
        }

        /**
         * user_head_img is separate from user_head. Each getter returns only its own field.
         */
        public String getUser_head_img() {
            return user_head_img;
        }

        public void setUser_head_img(String user_head_img) {
            this.user_head_img = user_head_img;
        }

        public int getUser_num() {
            return user_num;
        }

        public void setUser_num(int user_num) {
            this.user_num = user_num;
        }

        public String getShort_video_title() {
            return short_video_title;
        }

        public void setShort_video_title(String short_video_title) {
            this.short_video_title = short_video_title;
        }

        public String getShort_video_id() {
            return short_video_id;
        }

        public void setShort_video_id(String short_video_id) {
            this.short_video_id = short_video_id;
        }

        /**
         * Returns the URL text exactly as stored. Nothing here parses or validates it.
         */
        public String getShort_video_url() {
            return short_video_url;
        }

        public void setShort_video_url(String short_video_url) {
            this.short_video_url = short_video_url;
        }

        public int getLive_state() {
            return live_state;
        }

        public void setLive_state(int live_state) {
            this.live_state = live_state;
        }

        /**
         * Returns the nested item list by reference, or null.
         */
        public List<DataListBean> getNewsList() {
            return newsList;
        }

        public void setNewsList(List<DataListBean> newsList) {
            this.newsList = newsList;
        }

        /**
         * Elements are NewRecommendInfo.DataBean, not the nested HotvideolistBean declared below.
         * Code reading this list works with that other type's accessors.
         */
        public List<NewRecommendInfo.DataBean> getHotvideolist() {
            return hotvideolist;
        }

        public void setHotvideolist(List<NewRecommendInfo.DataBean> hotvideolist) {
            this.hotvideolist = hotvideolist;
        }

        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Holds video and user fields for one entry. Unlike the outer types, it does not implement
         * Serializable, so Java serialization fails if an instance is reached from a serialized
         * object graph.
         */
        public static class HotvideolistBean {
            private String action;
            private String labelColour;
            private String newsLabel;
            private int typesOf;
            private String user_id;
            private String user_name;
            private int user_num;
            private String video_id;
            private String video_img;
            private String video_title;

            /**
             * Returns 0 when unset, as with every int field in this class.
             */
            public int getUser_num() {
                return user_num;
            }

            public void setUser_num(int user_num) {
                this.user_num = user_num;
            }

            public String getVideo_title() {
                return video_title;
            }

            public void setVideo_title(String video_title) {
                this.video_title = video_title;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getVideo_img() {
                return video_img;
            }

            public void setVideo_img(String video_img) {
                this.video_img = video_img;
            }

            public int getTypesOf() {
                return typesOf;
            }

            public void setTypesOf(int typesOf) {
                this.typesOf = typesOf;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getNewsLabel() {
                return newsLabel;
            }

            public void setNewsLabel(String newsLabel) {
                this.newsLabel = newsLabel;
            }

            public String getLabelColour() {
                return labelColour;
            }

            public void setLabelColour(String labelColour) {
                this.labelColour = labelColour;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }
        }

        /**
         * Does not implement Serializable. communityId here is a String, whereas DataListBean and
         * BannerBean keep communityId as an int.
         */
        public static class NewsListBean {

            private String newsTitle;
            private String newsPublishDate;
            private String newsImg;
            private String action;
            private String communityName;
            private String newsLabel;
            private String labelColour;
            private String communityId;
            private int imgLocation;
            /**
             * One declaration creates six independent int fields, all 0 until set. Each has its
             * own getter and setter below.
             */
            private int imgType, newsId, typesOf, newsTop, actionType,newsCommentsNum;

            public String getLabelColour() {
                return labelColour;
            }

            public void setLabelColour(String labelColour) {
                this.labelColour = labelColour;
            }

            public int getNewsCommentsNum() {
                return newsCommentsNum;
            }

            public void setNewsCommentsNum(int newsCommentsNum) {
                this.newsCommentsNum = newsCommentsNum;
            }

            public int getNewsTop() {
                return newsTop;
            }

            public void setNewsTop(int newsTop) {
                this.newsTop = newsTop;
            }

            public int getActionType() {
                return actionType;
            }

            public void setActionType(int actionType) {
                this.actionType = actionType;
            }

            public int getNewsId() {
                return newsId;
            }

            public void setNewsId(int newsId) {
                this.newsId = newsId;
            }

            /**
             * Declared between accessors, but it is an ordinary field, null until setNewsUrl runs.
             */
            private String newsUrl;

            public String getNewsUrl() {
                return newsUrl;
            }

            public void setNewsUrl(String newsUrl) {
                this.newsUrl = newsUrl;
            }

            public int getTypesOf() {
                return typesOf;
            }

            public void setTypesOf(int typesOf) {
                this.typesOf = typesOf;
            }

            public String getNewsTitle() {
                return newsTitle;
            }

            public void setNewsTitle(String newsTitle) {
                this.newsTitle = newsTitle;
            }

            public String getNewsPublishDate() {
                return newsPublishDate;
            }

            public void setNewsPublishDate(String newsPublishDate) {
                this.newsPublishDate = newsPublishDate;
            }

            public String getNewsImg() {
                return newsImg;
            }

            public void setNewsImg(String newsImg) {
                this.newsImg = newsImg;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getCommunityName() {
                return communityName;
            }

            public void setCommunityName(String communityName) {
                this.communityName = communityName;
            }

            public String getNewsLabel() {
                return newsLabel;
            }

            public void setNewsLabel(String newsLabel) {
                this.newsLabel = newsLabel;
            }

            /**
             * Returns the String id. Comparing it with an int communityId from another type needs
             * Integer.parseInt or String.valueOf.
             */
            public String getCommunityId() {
                return communityId;
            }

            public void setCommunityId(String communityId) {
                this.communityId = communityId;
            }

            public int getImgLocation() {
                return imgLocation;
            }

            public void setImgLocation(int imgLocation) {
                this.imgLocation = imgLocation;
            }

            public int getImgType() {
                return imgType;
            }

            public void setImgType(int imgType) {
                this.imgType = imgType;
            }
        }

        /**
         * Image size is kept as two ints. Java int division truncates, so 800 / 600 gives 1. A
         * caller wanting an aspect ratio must cast first, as in (float) 800 / 600 = 1.333. Not
         * Serializable.
         */
        public static class PostsimgBean {
            private String imgUrl;
            private int imgWidth;
            private int imgHeight;
            private int imgType;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            /**
             * Returns 0 when unset, so using it as a divisor without a check can throw
             * ArithmeticException in int arithmetic.
             */
            public int getImgWidth() {
                return imgWidth;
            }

            public void setImgWidth(int imgWidth) {
                this.imgWidth = imgWidth;
            }

            public int getImgHeight() {
                return imgHeight;
            }

            public void setImgHeight(int imgHeight) {
                this.imgHeight = imgHeight;
            }

            public int getImgType() {
                return imgType;
            }

            public void setImgType(int imgType) {
                this.imgType = imgType;
            }
        }

        /**
         * Serializable, so reporter entries can be written along with the DataListBean that lists
         * them, as long as the rest of that object's graph is serializable too.
         */
        public static class ReporterList implements Serializable {
            private String reporterAnswerRate;
            private String reporterPosition;
            private String reporterHeadImg;
            private String reporterDescribe;
            /**
             * An int defaulting to 0 when unset. What each number means is not set by this class.
             */
            private int reporterSex;
            private String reporterId;
            /**
             * Starts at 0 in each newly constructed instance, the same as the int default. Only
             * setIsSelect changes it, and because getReporterList hands out the live list, a
             * change made through an element stays with that item.
             */
            private int isSelect = 0;
            /**
             * Also starts at 0 and changes only through setIsCallBack, independent of isSelect.
             */
            private int isCallBack = 0;
            private String reporterName;
            private String userId;
            /**
             * reporterRole and reporterPosition are separate String fields, and neither falls back
             * to the other.
             */
            private String reporterRole;

            public String getReporterRole() {
                return reporterRole;
            }

            public void setReporterRole(String reporterRole) {
                this.reporterRole = reporterRole;
            }

            public int getIsCallBack() {
                return isCallBack;
            }

            public void setIsCallBack(int isCallBack) {
                this.isCallBack = isCallBack;
            }

            /**
             * Returns whatever int was last set, with no check that it stays 0 or 1.
             */
            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public String getReporterAnswerRate() {
                return reporterAnswerRate;
            }

            public void setReporterAnswerRate(String reporterAnswerRate) {
                this.reporterAnswerRate = reporterAnswerRate;
            }

            public String getReporterPosition() {
                return reporterPosition;
            }

            public void setReporterPosition(String reporterPosition) {
                this.reporterPosition = reporterPosition;
            }

            public String getReporterHeadImg() {
                return reporterHeadImg;
            }

            public void setReporterHeadImg(String reporterHeadImg) {
                this.reporterHeadImg = reporterHeadImg;
            }

            public String getReporterDescribe() {
                return reporterDescribe;
            }

            public void setReporterDescribe(String reporterDescribe) {
                this.reporterDescribe = reporterDescribe;
            }

            public int getReporterSex() {
                return reporterSex;
            }

            public void setReporterSex(int reporterSex) {
                this.reporterSex = reporterSex;
            }

            public String getReporterId() {
                return reporterId;
            }

            public void setReporterId(String reporterId) {
                this.reporterId = reporterId;
            }

            public String getReporterName() {
                return reporterName;
            }

            public void setReporterName(String reporterName) {
                this.reporterName = reporterName;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }


    /**
     * Serializable banner entry whose fields are declared in scattered order between the
     * accessors, which has no effect on how they behave. Like DataListBean, it relies on a
     * computed serialVersionUID, so changing its fields changes that value.
     */
    public static class BannerBean implements Serializable {

        /**
         * 是否需要分享、是否需要登录（1 是），网页分享地址
         */
        private int isShare;
        /**
         * 0 whenever the banner was built without this value, the same as an explicit 0.
         */
        private int isLogin;
        private String shareAddress;

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public int getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(int isLogin) {
            this.isLogin = isLogin;
        }

        public String getShareAddress() {
            return shareAddress;
        }

        public void setShareAddress(String shareAddress) {
            this.shareAddress = shareAddress;
        }


        private String user_name;
        private String video_img;
        /**
         * newsCommentsNum and short_video_comment_num are two separate counters on this type, each
         * read through its own getter.
         */
        private int newsCommentsNum;
        private String user_head;
        private String short_video_surface_img;
        private int playback_type;
        private String edit_man;
        private int short_video_browse_num;
        private String short_video_desc;
        private int user_num;
        /**
         * Kept as a String here, unlike the float of the same name in DataListBean. Reading it as
         * a number requires parsing, and text that is not numeric will fail to parse.
         */
        private String short_video_time_length;
        private String short_video_title;
        private String video_title;
        private String user_id;
        private int short_video_share_num;
        /**
         * isfollow and follow_state are two separate int fields with separate setters, so they can
         * disagree.
         */
        private int isfollow;

        private String video_id;
        private String short_video_id;

        private int typesOf;
        private String  newsTitle;

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public void setNewsUrl(String newsUrl) {
            this.newsUrl = newsUrl;
        }

        private String  newsUrl;

        /**
         * Returns a double here, whereas DataListBean stores the same-named ratio as a float.
         * Narrowing to float keeps only about seven significant digits.
         */
        public double getAspect_ratio() {
            return aspect_ratio;
        }

        public void setAspect_ratio(double aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
        }

        /**
         * Declared after its accessors. It is 0.0 until set, so a divide by this ratio needs a
         * zero check.
         */
        private  double aspect_ratio;





        /**
         * Returns 0 when unset, matching the int default.
         */
        public int getShort_video_status() {
            return short_video_status;
        }

        public void setShort_video_status(int short_video_status) {
            this.short_video_status = short_video_status;
        }

        //视频状态
        private int short_video_status;





        public String getShort_video_id() {
            return short_video_id;
        }

        public void setShort_video_id(String short_video_id) {
            this.short_video_id = short_video_id;
        }




        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }





        public String getShort_video_publish_time() {
            return short_video_publish_time;
        }

        public void setShort_video_publish_time(String short_video_publish_time) {
            this.short_video_publish_time = short_video_publish_time;
        }

        /**
         * Declared after its accessors, so this String is null until setShort_video_publish_time
         * runs.
         */
        private String short_video_publish_time;

        public int getNewsCommentsNum() {
            return newsCommentsNum;
        }

        public void setNewsCommentsNum(int newsCommentsNum) {
            this.newsCommentsNum = newsCommentsNum;
        }







        /**
         * audit_status and auditState are two separate fields in this same class. Each setter
         * writes only its own field.
         */
        public int getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

        private int audit_status;

        public int getShort_video_comment_num() {
            return short_video_comment_num;
        }

        public void setShort_video_comment_num(int short_video_comment_num) {
            this.short_video_comment_num = short_video_comment_num;
        }


        /**
         * Declared after its accessors. It is an int counter that reads 0 when unset.
         */
        private int short_video_comment_num;//评论数量




        public int getTypesOf() {
            return typesOf;
        }

        public void setTypesOf(int typesOf) {
            this.typesOf = typesOf;
        }



        public String getShort_video_url() {
            return short_video_url;
        }

        public void setShort_video_url(String short_video_url) {
            this.short_video_url = short_video_url;
        }

        //视频地址
        private String short_video_url;

        public String getWords_newsman() {
            return words_newsman;
        }

        public void setWords_newsman(String words_newsman) {
            this.words_newsman = words_newsman;
        }

        /**
         * Declared after its accessors, so it is null until setWords_newsman runs.
         */
        private String words_newsman;



        public String getUser_head() {
            return user_head;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }

        public String getShort_video_surface_img() {
            return short_video_surface_img;
        }

        public void setShort_video_surface_img(String short_video_surface_img) {
            this.short_video_surface_img = short_video_surface_img;
        }

        public int getPlayback_type() {
            return playback_type;
        }

        public void setPlayback_type(int playback_type) {
            this.playback_type = playback_type;
        }

        public String getEdit_man() {
            return edit_man;
        }

        public void setEdit_man(String edit_man) {
            this.edit_man = edit_man;
        }

        public int getShort_video_browse_num() {
            return short_video_browse_num;
        }

        public void setShort_video_browse_num(int short_video_browse_num) {
            this.short_video_browse_num = short_video_browse_num;
        }

        public String getShort_video_desc() {
            return short_video_desc;
        }

        public void setShort_video_desc(String short_video_desc) {
            this.short_video_desc = short_video_desc;
        }

        public int getUser_num() {
            return user_num;
        }

        public void setUser_num(int user_num) {
            this.user_num = user_num;
        }

        public String getShort_video_time_length() {
            return short_video_time_length;
        }

        public void setShort_video_time_length(String short_video_time_length) {
            this.short_video_time_length = short_video_time_length;
        }

        public String getShort_video_title() {
            return short_video_title;
        }

        public void setShort_video_title(String short_video_title) {
            this.short_video_title = short_video_title;
        }

        public String getVideo_title() {
            return video_title;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getShort_video_share_num() {
            return short_video_share_num;
        }

        public void setShort_video_share_num(int short_video_share_num) {
            this.short_video_share_num = short_video_share_num;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        /**
         * Returns 0 when unset. Which start behaviours the values stand for is not defined here.
         */
        public int getStartType() {
            return startType;
        }

        public void setStartType(int startType) {
            this.startType = startType;
        }

        private int startType;

        public int getTable_id() {
            return table_id;
        }

        public void setTable_id(int table_id) {
            this.table_id = table_id;
        }

        private int table_id;

        public int getNews_pub_number() {
            return news_pub_number;
        }

        public void setNews_pub_number(int news_pub_number) {
            this.news_pub_number = news_pub_number;
        }

        /**
         * An int counter, 0 when unset, with no link to userPostsNum.
         */
        private int news_pub_number;

        public int getFollow_state() {
            return follow_state;
        }

        public void setFollow_state(int follow_state) {
            this.follow_state = follow_state;
        }

        private int follow_state;


        /**
         * The String action sits alongside the int actionType, and the two are set independently.
         */
        private String action;
        /**
         * carouselId, carouselImg and carouselName hold the banner's own identity and image. They
         * stay separate from the video and news fields above.
         */
        private int carouselId;
        private String carouselImg;
        private String carouselName;
        /**
         * An int, 0 when unset. Only setActionType changes it.
         */
        private int actionType;
        private int communityFoNumber; //粉丝
        /**
         * An int here, matching DataListBean.communityId but not the String communityId in
         * NewsListBean.
         */
        private int communityId;
        private String communityImg;
        private String communityName;
        private int news_thumbs_up;//点赞量

        public int getNews_thumbs_up() {
            return news_thumbs_up;
        }

        public void setNews_thumbs_up(int news_thumbs_up) {
            this.news_thumbs_up = news_thumbs_up;
        }


        public int getCommunityFoNumber() {
            return communityFoNumber;
        }

        public void setCommunityFoNumber(int communityFoNumber) {
            this.communityFoNumber = communityFoNumber;
        }

        public int getCommunityId() {
            return communityId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        public String getCommunityImg() {
            return communityImg;
        }

        public void setCommunityImg(String communityImg) {
            this.communityImg = communityImg;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        public int getCarouselId() {
            return carouselId;
        }

        public void setCarouselId(int carouselId) {
            this.carouselId = carouselId;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getCarouselName() {
            return carouselName;
        }

        public void setCarouselName(String carouselName) {
            this.carouselName = carouselName;
        }

        public String getCarouselImg() {
            return carouselImg;
        }

        public void setCarouselImg(String carouselImg) {
            this.carouselImg = carouselImg;


        }
        /**
         * Declared just before its accessors. It reads 0 when unset, so a real id of 0 and a
         * missing one look alike.
         */
        private int newsId;
        public int getNewsId() {
            return newsId;
        }

        public void setNewsId(int newsId) {
            this.newsId = newsId;
        }

        /**
         * userHeadImg is separate from user_head in the same class. Each setter fills only its own
         * field.
         */
        private String userHeadImg;
        private String userTitle;//人物头衔
        /**
         * An int count that reads 0 when unset, the same as a user with no posts.
         */
        private int userPostsNum;//人物发帖数量

        public String getUserHeadImg() {
            return userHeadImg;
        }

        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }

        public String getUserTitle() {
            return userTitle;
        }

        public void setUserTitle(String userTitle) {
            this.userTitle = userTitle;
        }

        public int getUserPostsNum() {
            return userPostsNum;
        }

        public void setUserPostsNum(int userPostsNum) {
            this.userPostsNum = userPostsNum;
        }
        /**
         * userName and user_name are separate fields in this class. setUserName leaves user_name
         * unchanged.
         */
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Returns the camel-case userId, which is independent of user_id and its getUser_id
         * accessor.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        //我的主播
        private String userId;
        /**
         * Separate from audit_status above. Both default to 0, and setting one does not set the
         * other.
         */
        private int auditState;

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        /**
         * Reads userPostsThumbNum, declared below, and returns 0 until it is set.
         */
        public int getUserPostsThumbNum() {
            return userPostsThumbNum;
        }

        public void setUserPostsThumbNum(int userPostsThumbNum) {
            this.userPostsThumbNum = userPostsThumbNum;
        }

        private int userPostsThumbNum;//主播帖子点赞量
    }

    //热门社区

    public static class RecommendSubListBean implements Serializable
    {
        /**
         * An int defaulting to 0. It is declared apart from the community fields but is an
         * ordinary field of the same object.
         */
        private int  actionType;

        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }

        /**
         * Returns the int isFollow, a separate field from isfollow and follow_state on BannerBean.
         */
        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        /**
         * isFollow through followNumber are declared between accessors. Object fields start null
         * and int fields start at 0.
         */
        private int isFollow;
        private String communityImg;
        private String communityName;
        /**
         * An int counter with a maximum of 2147483647. It reads 0 when unset.
         */
        private int followNumber;

        public String getCommunityImg() {
            return communityImg;
        }

        public void setCommunityImg(String communityImg) {
            this.communityImg = communityImg;
        }

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public int getFollowNumber() {
            return followNumber;
        }

        public void setFollowNumber(int followNumber) {
            this.followNumber = followNumber;
        }

        public int getCommunityId() {
            return communityId;
        }

        public void setCommunityId(int communityId) {
            this.communityId = communityId;
        }

        /**
         * Declared last but used by the accessors above. It is 0 until setCommunityId runs, as an
         * int with no validation.
         */
        private int communityId;


    }


}
