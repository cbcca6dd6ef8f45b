/*
 * Holds one block of a home list: an inherited int item type, a channel name and a list of
 * DataBean items. DataBean is a wide Serializable record that mixes short-video, news, community
 * and review fields in one type, and HomeMenuBean, HomeVideoBean and HomeRecommandVideoBean reuse
 * it for their nested videos and carousel sublists. Unset fields keep Java defaults: null for
 * Strings, 0 for ints, 0.0 for the double. The outer class is not Serializable, so Java
 * serialization works on single DataBean items, not on the whole block.
 */
package dahe.cn.dahelive.bean;

import java.io.Serializable;
import java.util.List;

public class GuessLikeBean extends HomeBaseBean
{
    /**
     * 标签名称
     */
    private String channelName;

    /**
     * Returns the stored list reference, not a copy, so callers that add or remove items change
     * this bean's contents; it is null until setData is called.
     */
    public List<DataBean> getData()
    {
        return data;
    }

    public void setData(List<DataBean> data)
    {
        this.data = data;
    }

    /**
     * Null until setData runs, so a block with no list and a block with an empty list look
     * different to callers.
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
     * Static nested, so an item holds no reference to an enclosing GuessLikeBean and can be
     * serialized on its own; every field is a String, an int or a double, which Java serialization
     * handles with no extra code.
     */
    public static class DataBean implements Serializable
    {
        /**
         * video_id, user_id and short_video_id are Strings, while newsId further down is an int,
         * so comparing ids across the two groups needs a conversion.
         */
        private String video_id;//视频ID
        private String video_title;//视频标题
        private String user_name;//视频作者名称
        /**
         * isfollow is an int flag rather than a boolean; with no setter call it reads 0.
         */
        private int isfollow;
        private String video_img;//视频封面图
        /**
         * Duration is kept as text, not a number, so sorting or adding lengths means parsing the
         * String first.
         */
        private String short_video_time_length;//视频时长
        private String words_newsman;//文案
        /**
         * Each id String is set separately from its matching name field, and nothing here keeps a
         * name and its id in step.
         */
        private String words_newsman_id;//文案
        private String edit_man;//编辑人
        private String leadershipreview_man;//领导审核人
        private String leadershipreview_man_id;//领导审核人
        private String leadershipreview_remark;//领导审核备注
        private String edit_remark;//编辑备注
        private String short_video_title;//短视频标题
        private String short_video_desc;//短视频描述
        /**
         * Publish time is a String that is never parsed here; its format is whatever the setter
         * was given.
         */
        private String short_video_publish_time;//短视频发布时间
        private String short_video_url;//短视频地址
        private String user_id;//短视频发布者
        private String user_head;//作者头像
        private String short_video_surface_img;//短视频封面图
        private String news_editor;//新闻编辑人
        private String news_editor_id;//新闻编辑人ID
        /**
         * newsComment, newsCommentsNum and short_video_comment_num are three separate counters;
         * each getter returns only its own field, so a count set on one never shows through the
         * others.
         */
        private int newsComment;//新闻评论数
        private int newsCommentsNum;//视频评论数量

        /**
         * audit_status, short_video_status and playback_type are raw ints with no constants or
         * range checks here; 0 is also what an unset field reads.
         */
        private int audit_status;//审核状态

        private String newsImg;//新闻封面

        private int short_video_status;//短视频状态
        private String copyright;
        /**
         * A width-to-height ratio as a double: a 1920 by 1080 video would carry 1920 / 1080 ≈
         * 1.78. Unset it is 0.0, and dividing a width by it yields Infinity rather than an
         * exception, because double division by zero does not throw.
         */
        private double aspect_ratio;//视频宽高比
        private int playback_type;//播放类型
        /**
         * Browse, share and comment totals are plain ints with no bounds check.
         */
        private int short_video_browse_num;//短视频浏览数
        private int short_video_share_num;//短视频分享数
        private int short_video_comment_num;//短视频评论数

        public String getLeadershipreview_man_id()
        {
            return leadershipreview_man_id;
        }

        public void setLeadershipreview_man_id(String leadershipreview_man_id)
        {
            this.leadershipreview_man_id = leadershipreview_man_id;
        }

        public double getAspect_ratio()
        {
            return aspect_ratio;
        }

        public void setAspect_ratio(double aspect_ratio)
        {
            this.aspect_ratio = aspect_ratio;
        }


        public String getCopyright()
        {
            return copyright;
        }

        public void setCopyright(String copyright)
        {
            this.copyright = copyright;
        }


        public int getShort_video_status()
        {
            return short_video_status;
        }

        public void setShort_video_status(int short_video_status)
        {
            this.short_video_status = short_video_status;
        }


        /**
         * short_video_id is declared below its accessors; it is a field separate from video_id,
         * and setting one leaves the other unchanged.
         */
        public String getShort_video_id()
        {
            return short_video_id;
        }

        public void setShort_video_id(String short_video_id)
        {
            this.short_video_id = short_video_id;
        }

        private String short_video_id;//短视频id


        public String getUser_name()
        {
            return user_name;
        }

        public void setUser_name(String user_name)
        {
            this.user_name = user_name;
        }


        public String getVideo_img()
        {
            return video_img;
        }

        public void setVideo_img(String video_img)
        {
            this.video_img = video_img;
        }


        public String getShort_video_publish_time()
        {
            return short_video_publish_time;
        }

        public void setShort_video_publish_time(String short_video_publish_time)
        {
            this.short_video_publish_time = short_video_publish_time;
        }

        public int getNewsCommentsNum()
        {
            return newsCommentsNum;
        }

        public void setNewsCommentsNum(int newsCommentsNum)
        {
            this.newsCommentsNum = newsCommentsNum;
        }

        public int getAudit_status()
        {
            return audit_status;
        }

        public void setAudit_status(int audit_status)
        {
            this.audit_status = audit_status;
        }


        public int getShort_video_comment_num()
        {
            return short_video_comment_num;
        }

        public void setShort_video_comment_num(int short_video_comment_num)
        {
            this.short_video_comment_num = short_video_comment_num;
        }


        public String getLeadershipreview_man()
        {
            return leadershipreview_man;
        }

        public void setLeadershipreview_man(String leadershipreview_man)
        {
            this.leadershipreview_man = leadershipreview_man;
        }

        /**
         * The item's own typesOf is distinct from the typesOf the outer GuessLikeBean inherits
         * from HomeBaseBean; setting one does not change the other.
         */
        private int typesOf;

        public int getTypesOf()
        {
            return typesOf;
        }

        public void setTypesOf(int typesOf)
        {
            this.typesOf = typesOf;
        }


        public String getShort_video_url()
        {
            return short_video_url;
        }

        public void setShort_video_url(String short_video_url)
        {
            this.short_video_url = short_video_url;
        }


        /**
         * action is free text stored as given; actionType further down is a separate int, and
         * nothing here keeps the two consistent.
         */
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

        public String getCommunityId()
        {
            return communityId;
        }

        public void setCommunityId(String communityId)
        {
            this.communityId = communityId;
        }

        /**
         * Community fields share this record with the video and news fields; communityId is a
         * String id, while the member count user_num is an int.
         */
        private String communityId;//社区id
        private String communityName;//社区名称


        public String getWords_newsman()
        {
            return words_newsman;
        }

        public void setWords_newsman(String words_newsman)
        {
            this.words_newsman = words_newsman;
        }

        public String getLeadershipreview_remark()
        {
            return leadershipreview_remark;
        }

        public void setLeadershipreview_remark(String leadershipreview_remark)
        {
            this.leadershipreview_remark = leadershipreview_remark;
        }

        public String getUser_head()
        {
            return user_head;
        }

        public void setUser_head(String user_head)
        {
            this.user_head = user_head;
        }

        public String getShort_video_surface_img()
        {
            return short_video_surface_img;
        }

        public void setShort_video_surface_img(String short_video_surface_img)
        {
            this.short_video_surface_img = short_video_surface_img;
        }

        public int getPlayback_type()
        {
            return playback_type;
        }

        public void setPlayback_type(int playback_type)
        {
            this.playback_type = playback_type;
        }

        public String getEdit_man()
        {
            return edit_man;
        }

        public void setEdit_man(String edit_man)
        {
            this.edit_man = edit_man;
        }

        public int getShort_video_browse_num()
        {
            return short_video_browse_num;
        }

        public void setShort_video_browse_num(int short_video_browse_num)
        {
            this.short_video_browse_num = short_video_browse_num;
        }

        public String getEdit_remark()
        {
            return edit_remark;
        }

        public void setEdit_remark(String edit_remark)
        {
            this.edit_remark = edit_remark;
        }

        public String getShort_video_desc()
        {
            return short_video_desc;
        }

        public void setShort_video_desc(String short_video_desc)
        {
            this.short_video_desc = short_video_desc;
        }

        public String getCommunityDescribe()
        {
            return communityDescribe;
        }

        public void setCommunityDescribe(String communityDescribe)
        {
            this.communityDescribe = communityDescribe;
        }

        /**
         * communityDescribe is stored as given, with no length or content check.
         */
        private String communityDescribe;//社区描述

        public int getUser_num()
        {
            return user_num;
        }

        public void setUser_num(int user_num)
        {
            this.user_num = user_num;
        }

        /**
         * user_num is an int count that reads 0 when unset.
         */
        private int user_num;//社区人数

        public String getShort_video_time_length()
        {
            return short_video_time_length;
        }

        public void setShort_video_time_length(String short_video_time_length)
        {
            this.short_video_time_length = short_video_time_length;
        }

        public String getShort_video_title()
        {
            return short_video_title;
        }

        public void setShort_video_title(String short_video_title)
        {
            this.short_video_title = short_video_title;
        }

        public String getVideo_title()
        {
            return video_title;
        }

        public void setVideo_title(String video_title)
        {
            this.video_title = video_title;
        }

        public String getUser_id()
        {
            return user_id;
        }

        public void setUser_id(String user_id)
        {
            this.user_id = user_id;
        }

        public int getShort_video_share_num()
        {
            return short_video_share_num;
        }

        public void setShort_video_share_num(int short_video_share_num)
        {
            this.short_video_share_num = short_video_share_num;
        }

        public String getCommunityImg()
        {
            return communityImg;
        }

        public void setCommunityImg(String communityImg)
        {
            this.communityImg = communityImg;
        }

        /**
         * newsLabel and labelColour are both plain Strings; the colour is not parsed or validated
         * here.
         */
        public String getNewsLabel()
        {
            return newsLabel;
        }

        public void setNewsLabel(String newsLabel)
        {
            this.newsLabel = newsLabel;
        }


        public String getLabelColour()
        {
            return labelColour;
        }

        public void setLabelColour(String labelColour)
        {
            this.labelColour = labelColour;
        }


        public int getIsfollow()
        {
            return isfollow;
        }

        public void setIsfollow(int isfollow)
        {
            this.isfollow = isfollow;
        }


        public String getVideo_id()
        {
            return video_id;
        }

        public void setVideo_id(String video_id)
        {
            this.video_id = video_id;
        }

        public String getNews_editor()
        {
            return news_editor;
        }

        public void setNews_editor(String news_editor)
        {
            this.news_editor = news_editor;
        }

        public int getNewsComment()
        {
            return newsComment;
        }

        public void setNewsComment(int newsComment)
        {
            this.newsComment = newsComment;
        }


        public String getNewsImg()
        {
            return newsImg;
        }

        public void setNewsImg(String newsImg)
        {
            this.newsImg = newsImg;
        }

        private String communityImg;//社区图像
        private String newsLabel;//标签
        private String labelColour;//标签颜色
        /**
         * imgLocation and imgType are ints stored without any range check.
         */
        private int imgLocation;//图片位置
        private int imgType;//图片类型

        public int getImgLocation()
        {
            return imgLocation;
        }

        public void setImgLocation(int imgLocation)
        {
            this.imgLocation = imgLocation;
        }

        public int getImgType()
        {
            return imgType;
        }

        public void setImgType(int imgType)
        {
            this.imgType = imgType;
        }


        public String getNews_editor_id()
        {
            return news_editor_id;
        }

        public void setNews_editor_id(String news_editor_id)
        {
            this.news_editor_id = news_editor_id;
        }

        public String getWords_newsman_id()
        {
            return words_newsman_id;
        }

        public void setWords_newsman_id(String words_newsman_id)
        {
            this.words_newsman_id = words_newsman_id;
        }

        /**
         * newsTop is an int flag rather than a boolean, so it reads 0 until set.
         */
        public int getNewsTop()
        {
            return newsTop;
        }

        public void setNewsTop(int newsTop)
        {
            this.newsTop = newsTop;
        }

        public int getActionType()
        {
            return actionType;
        }

        public void setActionType(int actionType)
        {
            this.actionType = actionType;
        }


        /**
         * newsId is the only int identifier in this record; the other ids are Strings.
         */
        public int getNewsId()
        {
            return newsId;
        }

        public void setNewsId(int newsId)
        {
            this.newsId = newsId;
        }

        public String getNewsUrl()
        {
            return newsUrl;
        }

        public void setNewsUrl(String newsUrl)
        {
            this.newsUrl = newsUrl;
        }

        public String getNewsTitle()
        {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle)
        {
            this.newsTitle = newsTitle;
        }

        public String getNewsPublishDate()
        {
            return newsPublishDate;
        }

        public void setNewsPublishDate(String newsPublishDate)
        {
            this.newsPublishDate = newsPublishDate;
        }

        private int newsId;//新闻id
        private String newsUrl;//新闻链接
        private String newsTitle;//新闻标题
        /**
         * newsPublishDate, like short_video_publish_time, is unparsed text; the two are
         * independent fields.
         */
        private String newsPublishDate;//发布时间
        private String action;//动作类型

        private int newsTop;//置顶标签
        /**
         * actionType, like the other ints, reads 0 until its setter is called.
         */
        private int actionType;
    }
}
