// Stub server routes for watching videos and their comments: the 视频 feed,
// related videos, video detail, author follow, and the comment list / post / like.
package stubserver;

import static stubserver.StubJson.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class VideoRoutes {

    private VideoRoutes() {
    }

    /**
     * State: "videos" (every video, NewRecommendInfo.DataBean fields plus short_video_desc and
     * communityDescribe), "video_feed" (ids of the banner, guess, dynamic and list sections),
     * "video_comments" (comments with the ids of the users who liked them), "user_follows"
     * (who follows whom, shared with the follow lists) and "video_subscriptions" (订阅号 follows).
     */
    static void register(Map<String, StubServer.Handler> routes, JsonObject state) {
        // 视频 tab (RecommendFragment): page 0 carries the header sections, later pages the list only
        routes.put("/dahe/applasthole/shortvideodatav5", data -> videoFeed(state, data));
        // related videos of the vertical player; the same path also takes 订阅号 follows (setFollowVideo)
        routes.put("/dahe/appshortvideo/getshortvideorelevantrecommendations", data ->
                data.has("videoFollow") ? subscribe(state, data) : related(state, data));
        // video detail (HorizontalVideoDetailFragment)
        routes.put("/dahe/appshortvideo/getshortvideodetail", data -> detail(state, data));
        // follow / unfollow the author
        routes.put("/dahe/appshortvideo/followaction", data -> follow(state, data));
        // comments of a video, newest first
        routes.put("/dahe/appshortvideo/listcomments", data -> comments(state, data));
        // post a comment
        routes.put("/dahe/appshortvideo/addcomments", data -> addComment(state, data));
        // like / unlike a comment
        routes.put("/dahe/appshortvideo/thumbupactioncomments", data -> likeComment(state, data));
    }

    private static JsonElement videoFeed(JsonObject state, JsonObject data) {
        JsonObject feed = obj(state, "video_feed");
        int page = num(data, "page_index", 0);
        int count = num(data, "page_count", 10);
        JsonArray list = page(videosOf(state, arr(feed, "list")), page, count);
        JsonArray sections = new JsonArray();
        if (page == 0) {
            sections.add(section(100, null, videosOf(state, arr(feed, "banner"))));
            for (String key : new String[]{"guess", "dynamic"}) {
                JsonObject part = obj(feed, key);
                sections.add(section(key.equals("guess") ? 101 : 102, part, videosOf(state, arr(part, "ids"))));
            }
        } else if (list.size() == 0) {
            return null;
        }
        sections.add(section(103, null, list));
        return sections;
    }

    private static JsonObject section(int typesOf, JsonObject header, JsonArray videos) {
        JsonObject s = new JsonObject();
        s.addProperty("typesOf", typesOf);
        if (header != null) {
            s.add("channelName", header.get("channelName"));
            s.add("channelImg", header.get("channelImg"));
        }
        s.add("data", videos);
        return s;
    }

    private static JsonElement related(JsonObject state, JsonObject data) {
        String id = str(data, "short_video_id");
        JsonArray others = new JsonArray();
        for (JsonElement v : arr(state, "videos")) {
            if (!id.equals(str(v.getAsJsonObject(), "short_video_id"))) {
                others.add(v);
            }
        }
        JsonArray page = page(others, num(data, "page_index", 0), num(data, "page_count", 10));
        return page.size() == 0 ? null : page;
    }

    private static JsonElement subscribe(JsonObject state, JsonObject data) {
        JsonObject s = new JsonObject();
        s.addProperty("userId", str(data, "userId"));
        s.addProperty("communityId", str(data, "videoFollow"));
        JsonArray subs = arr(state, "video_subscriptions");
        if (!subs.contains(s)) {
            subs.add(s);
        }
        state.add("video_subscriptions", subs);
        return new JsonPrimitive("关注成功");
    }

    private static JsonElement detail(JsonObject state, JsonObject data) {
        JsonObject video = video(state, str(data, "short_video_id"));
        if (video == null) {
            return null;
        }
        JsonObject d = video.deepCopy();
        d.addProperty("isfollow", isFollowing(state, str(data, "user_id"), str(video, "user_id")) ? 1 : 0);
        JsonObject q = new JsonObject();
        q.addProperty("short_video_id", str(video, "short_video_id"));
        q.addProperty("page_count", 5);
        JsonElement related = related(state, q);
        d.add("relevantRecommendations", related == null ? new JsonArray() : related);
        return d;
    }

    private static JsonElement follow(JsonObject state, JsonObject data) {
        String from = str(data, "send_user_id");
        String to = str(data, "receive_user_id");
        if (from.isEmpty() || to.isEmpty()) {
            return null;
        }
        JsonObject f = new JsonObject();
        f.addProperty("userId", from);
        f.addProperty("followId", to);
        JsonArray follows = arr(state, "user_follows");
        follows.remove(f);
        if ("1".equals(str(data, "follow_type"))) {
            follows.add(f);
        }
        state.add("user_follows", follows);
        return new JsonObject();
    }

    private static boolean isFollowing(JsonObject state, String from, String to) {
        for (JsonElement f : arr(state, "user_follows")) {
            if (from.equals(str(f.getAsJsonObject(), "userId")) && to.equals(str(f.getAsJsonObject(), "followId"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonElement comments(JsonObject state, JsonObject data) {
        String videoId = str(data, "short_video_id");
        String userId = str(data, "user_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(state, "video_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (!videoId.equals(str(c, "short_video_id"))) {
                continue;
            }
            JsonArray likes = arr(c, "likes");
            JsonObject out = c.deepCopy();
            out.remove("likes");
            out.addProperty("commentthumbupsize", likes.size());
            out.addProperty("isthumbupcomment", !userId.isEmpty() && likes.contains(new JsonPrimitive(userId)) ? 1 : 0);
            list.add(out);
        }
        JsonArray page = page(list, num(data, "page_index", 0), num(data, "page_count", 10));
        return page.size() == 0 ? null : page;
    }

    private static JsonElement addComment(JsonObject state, JsonObject data) {
        String videoId = str(data, "short_video_id");
        String userId = str(data, "user_id");
        String text = str(data, "comments_details").trim();
        JsonObject video = video(state, videoId);
        JsonObject user = StubJson.find(arr(state, "accounts"), "user_id", userId);
        if (video == null || user == null || text.isEmpty()) {
            return null;
        }
        JsonArray all = arr(state, "video_comments");
        int id = 1;
        for (JsonElement e : all) {
            id = Math.max(id, num(e.getAsJsonObject(), "short_comments_id", 0) + 1);
        }
        JsonObject c = new JsonObject();
        c.addProperty("short_comments_id", id);
        c.addProperty("short_video_id", videoId);
        c.addProperty("user_id", userId);
        c.addProperty("user_name", str(user, "user_name"));
        c.addProperty("user_head", str(user, "user_head"));
        c.addProperty("comments_details", text);
        c.addProperty("comments_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        c.add("likes", new JsonArray());
        // 最新的在前
        JsonArray updated = new JsonArray();
        updated.add(c);
        updated.addAll(all);
        state.add("video_comments", updated);
        video.addProperty("short_video_comment_num", num(video, "short_video_comment_num", 0) + 1);
        return new JsonObject();
    }

    private static JsonElement likeComment(JsonObject state, JsonObject data) {
        String userId = str(data, "user_id");
        int commentId = num(data, "short_comments_id", -1);
        for (JsonElement e : arr(state, "video_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "short_comments_id", -2) != commentId || userId.isEmpty()) {
                continue;
            }
            JsonArray likes = arr(c, "likes");
            JsonPrimitive me = new JsonPrimitive(userId);
            likes.remove(me);
            if ("1".equals(str(data, "type"))) {
                likes.add(me);
            }
            c.add("likes", likes);
            return new JsonPrimitive(String.valueOf(likes.size()));
        }
        return null;
    }

    // ---- helpers ----

    private static JsonObject video(JsonObject state, String id) {
        for (JsonElement v : arr(state, "videos")) {
            if (id.equals(str(v.getAsJsonObject(), "short_video_id"))) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    /** The videos named by the ids, in that order. */
    private static JsonArray videosOf(JsonObject state, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject v = video(state, id.getAsString());
            if (v != null) {
                out.add(v);
            }
        }
        return out;
    }

    private static JsonArray page(JsonArray all, int page, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(page, 0) * count; i < all.size() && out.size() < count; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : def;
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return def;
        }
    }
}
