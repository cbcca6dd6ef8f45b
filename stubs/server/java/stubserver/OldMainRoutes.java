// Stub API server: the older app's start and main tabs:
// start page, visitor accounts, short-video channels and lists, likes/views/follows of short
// videos and authors, live channels and rooms, carousel, recommended subscriptions, foreshows,
// user pages and search; the older short-video player's details, comments and comment likes.
// Data: old_startpage, old_shortvideo_channels, old_short_videos (listed once approved, audit_status
// 1; uploads from MyTabRoutes wait at 0), old_live_channels, old_banners,
// old_foreshows, old_hot_keywords, old_short_comments; state written at run time: old_video_likes,
// old_author_follows, old_comment_likes. Users and visitors are the older accounts (live_users, shared
// with OldAccountRoutes and MyTabRoutes); live rooms come from live_studios.
package stubserver;

import static stubserver.StubJson.array;
import static stubserver.StubJson.integer;
import static stubserver.StubJson.nonEmpty;
import static stubserver.StubJson.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class OldMainRoutes {
    private static final int PAGE = 10;

    private OldMainRoutes() {
    }

    static void register(Map<String, StubServer.Handler> routes, JsonObject state) {
        routes.put("/live_ssm/appconfiguart/getstartpage.do", data -> state.get("old_startpage"));
        StubServer.Handler visitor = data -> newVisitor(state);
        routes.put("/live_ssm/appuser/registervisitor.do", visitor);
        routes.put("/dahelive_ssm/appuser/registervisitor.do", visitor);

        routes.put("/live_ssm/appshortvideo/getshrotvideochannel", data -> state.get("old_shortvideo_channels"));
        routes.put("/dahelive_ssm/appshortvideo/shortvideolist", data -> nonEmpty(page(shortVideos(state,
                v -> str(v, "short_channel_id").equals(str(data, "short_channel_id"))), data)));
        routes.put("/dahelive_ssm/appshortvideocb/editdata", data -> addBrowse(state, data));
        routes.put("/dahelive_ssm/appshortvideo/thumbupaction", data -> thumbUp(state, data));
        routes.put("/dahelive_ssm/appnewuser/followaction", data -> followAuthor(state, data));
        StubServer.Handler userData = data -> userData(state, data);
        routes.put("/dahelive_ssm/appuser/getuserdata", userData);
        routes.put("/live_ssm/appuser/getuserdata", userData);

        routes.put("/live_ssm/appchannel/list.do", data -> state.get("old_live_channels"));
        routes.put("/live_ssm/apprecommend/getforeshowstudionum", data -> {
            JsonObject o = new JsonObject();
            o.addProperty("studio_num", array(state, "old_foreshows").size());
            return o;
        });
        routes.put("/live_ssm/approom/getstudio.do", data -> nonEmpty(page(filter(state, "live_studios",
                s -> str(s, "channel_id").equals(str(data, "channel_id"))), data)));
        routes.put("/live_ssm/appbsimgs/byshowingrequest.do", data -> nonEmpty(all(filter(state, "old_banners",
                b -> str(b, "channel_id").equals(str(data, "channel_id"))))));
        routes.put("/live_ssm/approom/getreservestudio.do", data -> {
            List<JsonObject> list = filter(state, "old_foreshows",
                    f -> str(data, "channel_id").equals("-1") || str(f, "channel_id").equals(str(data, "channel_id")));
            list.sort(Comparator.comparing(f -> str(f, "live_start_time")));
            return nonEmpty(page(list, data));
        });
        routes.put("/live_ssm/appshortvideo/liveroomhomedata", data -> nonEmpty(page(filter(state, "live_studios", s -> true), data)));

        // 旧版短视频播放页（ShortVideoPlayerActivity）
        routes.put("/app_ssm/appshortvideo/userfollowandfabulous", data -> videoDesc(state, data));
        routes.put("/app_ssm/appshortvideo/listcomments", data -> nonEmpty(page(comments(state, data), data)));
        routes.put("/app_ssm/appshortvideo/addcomments", data -> addComment(state, data));
        routes.put("/app_ssm/appshortvideo/thumbupactioncomments", data -> thumbUpComment(state, data));

        routes.put("/live_ssm/appsearch/gethotkeyword", data -> state.get("old_hot_keywords"));
        routes.put("/live_ssm/appsearch/searchlist", data -> nonEmpty(page(search(state, str(data, "keyword")), data)));
    }

    /** 新游客：编号递增（v1、v2…），记入 live_users */
    private static JsonElement newVisitor(JsonObject state) {
        JsonArray visitors = array(state, "live_users");
        int n = filter(state, "live_users", u -> str(u, "user_id").startsWith("v")).size() + 1;
        JsonObject v = new JsonObject();
        v.addProperty("user_id", "v" + n);
        v.addProperty("user_name", "游客" + n);
        v.addProperty("user_head", "");
        v.addProperty("user_sig", "sig-v" + n);
        v.addProperty("user_roles", 1);
        v.addProperty("audit_state", 0);
        visitors.add(v);
        return v;
    }

    private static JsonElement addBrowse(JsonObject state, JsonObject data) {
        JsonObject video = find(state, "old_short_videos", "short_video_id", str(data, "short_video_id"));
        if (video == null) {
            return null;
        }
        int n = video.has("short_video_browse_num") ? video.get("short_video_browse_num").getAsInt() : 0;
        video.addProperty("short_video_browse_num", n + 1);
        return video;
    }

    /** type 1 点赞，2 取消 */
    private static JsonElement thumbUp(JsonObject state, JsonObject data) {
        if (find(state, "old_short_videos", "short_video_id", str(data, "short_video_id")) == null) {
            return null;
        }
        String key = str(data, "user_id") + "/" + str(data, "short_video_id");
        JsonArray likes = array(state, "old_video_likes");
        likes.remove(new JsonPrimitive(key));
        if (str(data, "type").equals("1")) {
            likes.add(key);
        }
        JsonObject o = new JsonObject();
        o.addProperty("is_thumbup", str(data, "type").equals("1") ? 1 : 0);
        o.addProperty("thumbup_num", count(likes, "/" + str(data, "short_video_id")));
        return o;
    }

    /** type 1 关注，2 取消 */
    private static JsonElement followAuthor(JsonObject state, JsonObject data) {
        String key = str(data, "user_id") + "/" + str(data, "author_id");
        JsonArray follows = array(state, "old_author_follows");
        follows.remove(new JsonPrimitive(key));
        if (str(data, "type").equals("1")) {
            follows.add(key);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isFollow", str(data, "type").equals("1") ? 1 : 0);
        return o;
    }

    /** type 1 用户资料，2 用户的短视频，3 用户的直播间 */
    private static JsonElement userData(JsonObject state, JsonObject data) {
        String userId = str(data, "user_id");
        String type = str(data, "type");
        if (type.equals("2")) {
            return nonEmpty(page(shortVideos(state, v -> str(v, "user_id").equals(userId)), data));
        }
        if (type.equals("3")) {
            return nonEmpty(page(filter(state, "live_studios", s -> str(s, "user_id").equals(userId)), data));
        }
        JsonObject user = find(state, "live_users", "user_id", userId);
        if (user == null) {
            return null;
        }
        JsonObject out = user.deepCopy();
        out.remove("user_password");
        JsonArray follows = array(state, "old_author_follows");
        out.addProperty("fansNumber", count(follows, "/" + userId));
        out.addProperty("followNumber", count(follows, userId + "/"));
        out.addProperty("isFollow", follows.contains(new JsonPrimitive(str(data, "loguser_id") + "/" + userId)) ? 1 : 0);
        out.addProperty("live_total", filter(state, "live_studios", s -> str(s, "user_id").equals(userId)).size());
        out.addProperty("user_total", shortVideos(state, v -> str(v, "user_id").equals(userId)).size());
        return out;
    }

    /** 短视频详情：视频资料 + 当前用户是否点赞、是否关注作者，作者头衔 */
    private static JsonElement videoDesc(JsonObject state, JsonObject data) {
        JsonObject video = find(state, "old_short_videos", "short_video_id", str(data, "short_video_id"));
        if (video == null) {
            return null;
        }
        JsonObject out = video.deepCopy();
        String userId = str(data, "user_id");
        out.addProperty("isthumbup", array(state, "old_video_likes")
                .contains(new JsonPrimitive(userId + "/" + str(video, "short_video_id"))) ? 1 : 0);
        out.addProperty("isfollow", array(state, "old_author_follows")
                .contains(new JsonPrimitive(userId + "/" + str(video, "user_id"))) ? 1 : 0);
        JsonObject author = find(state, "live_users", "user_id", str(video, "user_id"));
        out.addProperty("user_title", author == null ? "" : str(author, "user_title"));
        return out;
    }

    /** 某视频的评论，新的在前；带当前用户是否点赞和点赞数 */
    private static List<JsonObject> comments(JsonObject state, JsonObject data) {
        List<JsonObject> list = filter(state, "old_short_comments",
                c -> str(c, "short_video_id").equals(str(data, "short_video_id")));
        list.sort(Comparator.comparing((JsonObject c) -> str(c, "comments_time"))
                .thenComparing(c -> c.get("short_comments_id").getAsInt()).reversed());
        JsonArray likes = array(state, "old_comment_likes");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            JsonObject o = c.deepCopy();
            String id = str(c, "short_comments_id");
            o.addProperty("isthumbupcomment", likes.contains(new JsonPrimitive(str(data, "user_id") + "/" + id)) ? 1 : 0);
            o.addProperty("commentthumbupsize", count(likes, "/" + id));
            out.add(o);
        }
        return out;
    }

    /** 发表评论：记入 old_short_comments，视频评论数加一 */
    private static JsonElement addComment(JsonObject state, JsonObject data) {
        JsonObject video = find(state, "old_short_videos", "short_video_id", str(data, "short_video_id"));
        String text = str(data, "comments_details").trim();
        if (video == null || text.isEmpty() || str(data, "user_id").isEmpty()) {
            return null;
        }
        JsonArray all = array(state, "old_short_comments");
        int id = 0;
        for (JsonElement e : all) {
            id = Math.max(id, e.getAsJsonObject().get("short_comments_id").getAsInt());
        }
        JsonObject user = find(state, "live_users", "user_id", str(data, "user_id"));
        JsonObject c = new JsonObject();
        c.addProperty("short_comments_id", id + 1);
        c.addProperty("short_video_id", str(video, "short_video_id"));
        c.addProperty("user_id", str(data, "user_id"));
        c.addProperty("user_name", user == null ? "" : str(user, "user_name"));
        c.addProperty("user_head", user == null ? "" : str(user, "user_head"));
        c.addProperty("comments_details", text);
        c.addProperty("comments_time", java.time.LocalDateTime.now()
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        all.add(c);
        int n = video.has("short_video_comment_num") ? video.get("short_video_comment_num").getAsInt() : 0;
        video.addProperty("short_video_comment_num", n + 1);
        return c;
    }

    /** 评论点赞：type 1 点赞，2 取消 */
    private static JsonElement thumbUpComment(JsonObject state, JsonObject data) {
        String id = str(data, "short_comments_id");
        if (find(state, "old_short_comments", "short_comments_id", id) == null || str(data, "user_id").isEmpty()) {
            return null;
        }
        String key = str(data, "user_id") + "/" + id;
        JsonArray likes = array(state, "old_comment_likes");
        likes.remove(new JsonPrimitive(key));
        if (str(data, "type").equals("1")) {
            likes.add(key);
        }
        JsonObject o = new JsonObject();
        o.addProperty("isthumbupcomment", str(data, "type").equals("1") ? 1 : 0);
        o.addProperty("commentthumbupsize", count(likes, "/" + id));
        return o;
    }

    /** 直播间（action_type 2）和短视频（action_type 3）中标题含关键字的 */
    private static List<JsonObject> search(JsonObject state, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : filter(state, "live_studios", s -> str(s, "studio_name").contains(keyword))) {
            JsonObject o = new JsonObject();
            o.addProperty("action_type", 2);
            o.add("action", s.get("studio_id"));
            o.add("video_id", s.get("studio_id"));
            o.add("video_title", s.get("studio_name"));
            o.add("video_img", s.get("studio_picture"));
            o.add("user_id", s.get("user_id"));
            o.add("user_name", s.get("user_name"));
            o.add("live_state", s.get("live_state"));
            o.add("user_num", s.get("user_num"));
            out.add(o);
        }
        for (JsonObject v : shortVideos(state, v -> str(v, "short_video_title").contains(keyword))) {
            JsonObject o = new JsonObject();
            o.addProperty("action_type", 3);
            o.add("action", v.get("short_video_url"));
            o.add("video_id", v.get("short_video_id"));
            o.add("video_title", v.get("short_video_title"));
            o.add("video_img", v.get("short_video_surface_img"));
            o.add("user_id", v.get("user_id"));
            o.add("user_name", v.get("user_name"));
            o.add("create_date", v.get("create_date"));
            out.add(o);
        }
        return out;
    }

    // ---- helpers ----

    private static List<JsonObject> filter(JsonObject state, String key, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(state, key)) {
            if (e.isJsonObject() && keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** 列表只给审核通过（audit_status 1）的短视频；上传的短视频在数据里改为 1 后才出现 */
    private static List<JsonObject> shortVideos(JsonObject state, Predicate<JsonObject> keep) {
        return filter(state, "old_short_videos", v -> integer(v, "audit_status") == 1 && keep.test(v));
    }

    private static JsonObject find(JsonObject state, String key, String field, String value) {
        List<JsonObject> l = filter(state, key, o -> str(o, field).equals(value));
        return l.isEmpty() ? null : l.get(0);
    }

    private static int count(JsonArray keys, String part) {
        int n = 0;
        for (JsonElement e : keys) {
            String k = e.getAsString();
            if (part.startsWith("/") ? k.endsWith(part) : k.startsWith(part)) {
                n++;
            }
        }
        return n;
    }

    /** 按 page_index（从 0 开始）和 page_count（默认 10）分页 */
    private static JsonArray page(List<JsonObject> list, JsonObject data) {
        int index = str(data, "page_index").isEmpty() ? 0 : Integer.parseInt(str(data, "page_index"));
        int count = str(data, "page_count").isEmpty() ? PAGE : Integer.parseInt(str(data, "page_count"));
        JsonArray out = new JsonArray();
        for (int i = index * count; i < Math.min(list.size(), (index + 1) * count); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static JsonArray all(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
