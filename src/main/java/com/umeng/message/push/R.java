package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_union_close = 2131165963;
        public static final int umeng_union_close2 = 2131165964;
        public static final int umeng_union_floating_admark = 2131165965;
        public static final int umeng_union_floating_close = 2131165966;
        public static final int umeng_union_mark = 2131165967;
        public static final int umeng_union_mark2 = 2131165968;

        private drawable() {
        }
    }

    public static final class id {
        public static final int notification_bar_image = 2131231530;
        public static final int u_push_notification_banner_image = 2131232038;
        public static final int u_push_notification_content = 2131232039;
        public static final int u_push_notification_icon = 2131232040;
        public static final int u_push_notification_title = 2131232041;
        public static final int u_push_notification_top = 2131232042;
        public static final int umeng_ad_close = 2131232046;
        public static final int umeng_ad_floataction_layout = 2131232047;
        public static final int umeng_ad_img = 2131232048;
        public static final int umeng_ad_mark = 2131232049;

        private id() {
        }
    }

    public static final class layout {
        public static final int umeng_floataction_layout = 2131427757;
        public static final int upush_bar_image_notification = 2131427763;
        public static final int upush_notification_banner = 2131427765;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755067;

        private string() {
        }
    }
}
