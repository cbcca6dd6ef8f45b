/*
 * Wraps one short-video detail record. The outer info bean pairs an int state with a DataBean, and
 * DataBean holds the video's scalar values plus a list of RelevantRecommendationsBean entries.
 * Each recommendation repeats all nineteen scalar values of DataBean and adds send_comments_type,
 * but has no list of its own, so the nesting stops at one level. Every class is a mutable bean
 * whose getters and setters store and return values unchanged, including the list reference. With
 * no constructors declared, objects start with null references, 0 ints and 0.0 doubles until
 * setters fill them.
 */
package dahe.cn.dahelive.view.video.model;

import java.util.List;

public class info {

    /**
     * Null until setData runs, so calling getData().getX() on an info that was never filled throws
     * a NullPointerException.
     */
    private DataBean data;
    /**
     * state is not linked to data: setting either one leaves the other as it was, and data may be
     * null whatever state holds.
     */
    private int state;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Static nested, so it can be built as new info.DataBean() without an outer info. It holds
     * nineteen scalar fields plus the recommendations list.
     */
    public static class DataBean {

        /**
         * aspect_ratio is 0.0 when never set. In double arithmetic, dividing by that gives
         * Infinity or NaN rather than throwing an ArithmeticException.
         */
        private double aspect_ratio;
        private String user_head;
        private String short_video_id;
        private String community_name;
        private String short_video_surface_img;
        /**
         * playback_type accepts any int; the class gives no meaning to particular values.
         */
        private int playback_type;
        private String user_name;
        private String short_video_publish_time;
        private int short_video_browse_num;
        /**
         * The description is a plain String that may be null when unset, so string operations on
         * it need a null check.
         */
        private String short_video_desc;
        private String short_video_time_length;
        private int short_video_comment_num;
        private String short_video_title;
        private String user_id;
        private int short_video_share_num;
        private String short_video_url;
        private String user_title;
        /**
         * isfollow is an int, not a boolean, so any int is accepted and an unset value reads 0.
         */
        private int isfollow;

        /**
         * These accessors sit above the isthumbup field they use, which Java allows. The field
         * reads 0 until setIsthumbup runs.
         */
        public int getIsthumbup() {
            return isthumbup;
        }

        public void setIsthumbup(int isthumbup) {
            this.isthumbup = isthumbup;
        }

        private int isthumbup;

        /**
         * Null until setRelevantRecommendations runs, so check for null before iterating. An empty
         * list and null are different states here.
         */
        private List<RelevantRecommendationsBean> relevantRecommendations;

        public double getAspect_ratio() {
            return aspect_ratio;
        }

        public void setAspect_ratio(double aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
        }

        public String getUser_head() {
            return user_head;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }

        public String getShort_video_id() {
            return short_video_id;
        }

        public void setShort_video_id(String short_video_id) {
            this.short_video_id = short_video_id;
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

        public String getShort_video_publish_time() {
            return short_video_publish_time;
        }

        public void setShort_video_publish_time(String short_video_publish_time) {
            this.short_video_publish_time = short_video_publish_time;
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

        public String getShort_video_time_length() {
            return short_video_time_length;
        }

        public void setShort_video_time_length(String short_video_time_length) {
            this.short_video_time_length = short_video_time_length;
        }

        public int getShort_video_comment_num() {
            return short_video_comment_num;
        }

        public void setShort_video_comment_num(int short_video_comment_num) {
            this.short_video_comment_num = short_video_comment_num;
        }

        public String getShort_video_title() {
            return short_video_title;
        }

        public void setShort_video_title(String short_video_title) {
            this.short_video_title = short_video_title;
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

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this DataBean.
         */
        public List<RelevantRecommendationsBean> getRelevantRecommendations() {
            return relevantRecommendations;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list are
         * visible here. Passing null puts the field back to its unset state.
         */
        public void setRelevantRecommendations(List<RelevantRecommendationsBean> relevantRecommendations) {
            this.relevantRecommendations = relevantRecommendations;
        }

        public String getShort_video_url() {
            return short_video_url;
        }

        public void setShort_video_url(String short_video_url) {
            this.short_video_url = short_video_url;
        }

        public String getUser_title() {
            return user_title;
        }

        public void setUser_title(String user_title) {
            this.user_title = user_title;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        /**
         * Nested inside DataBean, so its full name is info.DataBean.RelevantRecommendationsBean.
         * It is not a subclass of DataBean, so code that handles both must treat them as separate
         * types even though most accessor names match.
         */
        public static class RelevantRecommendationsBean {
            private double aspect_ratio;
            private String user_head;
            /**
             * send_comments_type appears only in recommendations and not in DataBean, so copying a
             * recommendation into a DataBean loses it.
             */
            private int send_comments_type;
            private String short_video_id;
            private String community_name;
            private String short_video_surface_img;
            private int playback_type;
            private String user_name;
            private String short_video_publish_time;
            private int short_video_browse_num;
            private String short_video_desc;
            private String short_video_time_length;
            private int short_video_comment_num;
            private String short_video_title;
            private String user_id;
            private int short_video_share_num;
            private String short_video_url;
            private String user_title;
            private int isfollow;


            public int getIsthumbup() {
                return isthumbup;
            }

            public void setIsthumbup(int isthumbup) {
                this.isthumbup = isthumbup;
            }

            /**
             * Each recommendation keeps its own isthumbup, separate from the enclosing DataBean's;
             * updating one leaves the other unchanged.
             */
            private int isthumbup;

            public double getAspect_ratio() {
                return aspect_ratio;
            }

            public void setAspect_ratio(double aspect_ratio) {
                this.aspect_ratio = aspect_ratio;
            }

            public String getUser_head() {
                return user_head;
            }

            public void setUser_head(String user_head) {
                this.user_head = user_head;
            }

            public String getShort_video_id() {
                return short_video_id;
            }

            public void setShort_video_id(String short_video_id) {
                this.short_video_id = short_video_id;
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

            public String getCommunity_name() {
                return community_name;
            }

            public void setCommunity_name(String community_name) {
                this.community_name = community_name;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getShort_video_publish_time() {
                return short_video_publish_time;
            }

            public void setShort_video_publish_time(String short_video_publish_time) {
                this.short_video_publish_time = short_video_publish_time;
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

            public String getShort_video_time_length() {
                return short_video_time_length;
            }

            public void setShort_video_time_length(String short_video_time_length) {
                this.short_video_time_length = short_video_time_length;
            }

            public int getShort_video_comment_num() {
                return short_video_comment_num;
            }

            public void setShort_video_comment_num(int short_video_comment_num) {
                this.short_video_comment_num = short_video_comment_num;
            }

            public String getShort_video_title() {
                return short_video_title;
            }

            public void setShort_video_title(String short_video_title) {
                this.short_video_title = short_video_title;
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

            public String getShort_video_url() {
                return short_video_url;
            }

            public void setShort_video_url(String short_video_url) {
                this.short_video_url = short_video_url;
            }

            public String getUser_title() {
                return user_title;
            }

            public void setUser_title(String user_title) {
                this.user_title = user_title;
            }

            /**
             * Returns 0 for a recommendation whose setter never ran, which reads the same as an
             * explicit 0.
             */
            public int getSend_comments_type() {
                return send_comments_type;
            }

            public void setSend_comments_type(int send_comments_type) {
                this.send_comments_type = send_comments_type;
            }

            /**
             * Each recommendation carries its own isfollow, independent of the enclosing
             * DataBean's value, so a change to one is not reflected in the other.
             */
            public int getIsfollow() {
                return isfollow;
            }

            public void setIsfollow(int isfollow) {
                this.isfollow = isfollow;
            }


        }
    }

}
