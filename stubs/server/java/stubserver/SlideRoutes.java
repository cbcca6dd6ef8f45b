// Stub server endpoints of the posts (拍客), post detail and comments, topics, user pages,
// interest circles, publishing, friend/reporter pickers and the location picker. State lives in
// the data file's slide_* keys, circles, circle_members, reporters, cities and pois; the users are
// the accounts.
package stubserver;

import static stubserver.StubJson.filter;
import static stubserver.StubJson.find;
import static stubserver.StubJson.now;
import static stubserver.StubJson.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SlideRoutes {

    private SlideRoutes() {
    }

    static void register(Map<String, StubServer.Handler> routes, JsonObject state) {
        // 帖子列表：按小组、城市过滤；第一页带热门话题（小组的是它的帖子带的话题），小组帖子带小组信息
        routes.put("/dahe/applasthole/listposts", data -> {
            String circleId = str(data, "circleId");
            String city = str(data, "city");
            List<JsonObject> posts = filter(arr(state, "slide_posts"), p ->
                    (circleId.isEmpty() || circleId.equals(str(p, "circleId"))) && (city.isEmpty() || city.equals(str(p, "city"))));
            JsonObject out = new JsonObject();
            out.add("dataList", postPage(state, posts, data));
            if (page(data) == 0) {
                out.add("topicTitleList", StubJson.toArray(filter(arr(state, "slide_topics"), t -> circleId.isEmpty()
                        || posts.stream().anyMatch(p -> str(p, "posts_content").contains("#" + str(t, "topicTitle") + "# ")))));
            }
            if (!circleId.isEmpty()) {
                JsonObject circle = circleInfo(state, circleId, str(data, "user_id"));
                if (circle == null) {
                    return null;
                }
                out.add("circleInfo", circle);
            }
            return out;
        });
        // 话题详情：话题信息和带“#话题# ”的帖子
        routes.put("/dahe/appdahefive/topicdetail", data -> {
            String title = str(data, "topic_title");
            JsonArray topic = new JsonArray();
            for (JsonElement t : arr(state, "slide_topics")) {
                if (title.equals(str(t.getAsJsonObject(), "topicTitle"))) {
                    topic.add(t);
                }
            }
            JsonObject out = new JsonObject();
            out.add("topicTitleList", topic);
            out.add("dataList", postPage(state, filter(arr(state, "slide_posts"),
                    p -> str(p, "posts_content").contains("#" + title + "# ")), data));
            return out;
        });
        // 话题列表（关键字搜索）
        routes.put("/dahe/appdahefour/topictitlelist", data -> {
            String keywords = str(data, "keywords");
            return pageOf(filter(arr(state, "slide_topics"), t -> str(t, "topicTitle").contains(keywords)), data);
        });
        routes.put("/dahe/appdahefive/getpostsdetail", data -> {
            JsonObject post = find(arr(state, "slide_posts"), "posts_id", str(data, "posts_id"));
            return post == null ? null : withUserState(state, post, str(data, "user_id"));
        });
        // 发帖
        routes.put("/dahe/applastnewinterface/publishposts", data -> {
            String userId = str(data, "user_id");
            if (userId.isEmpty()) {
                return null;
            }
            JsonArray posts = arr(state, "slide_posts");
            JsonObject post = new JsonObject();
            int id = nextId(posts, "posts_id");
            post.addProperty("posts_id", id);
            post.addProperty("user_id", userId);
            JsonObject user = account(state, userId);
            post.addProperty("user_name", str(user, "user_name"));
            post.addProperty("user_head_img", str(user, "user_head"));
            post.addProperty("audit_state", str(user, "audit_state"));
            post.addProperty("posts_content", str(data, "posts_content"));
            post.addProperty("posts_publish_time", now());
            JsonArray imgs = new JsonArray();
            String imgJson = str(data, "posts_img");
            if (!imgJson.isEmpty()) {
                for (JsonElement url : JsonParser.parseString(imgJson).getAsJsonArray()) {
                    JsonObject img = new JsonObject();
                    img.add("imgUrl", url);
                    img.addProperty("imgType", 3);
                    imgs.add(img);
                }
            }
            post.add("posts_img", imgs);
            post.addProperty("posts_video", str(data, "posts_video"));
            post.addProperty("location_address", str(data, "location_address"));
            post.addProperty("circleId", str(data, "circleId"));
            post.addProperty("type", str(data, "type"));
            post.addProperty("reporterIds", str(data, "reporterIds"));
            post.addProperty("userIds", str(data, "userIds"));
            post.addProperty("posts_comment_num", 0);
            post.addProperty("posts_thumb_up_num", 0);
            posts.add(post);
            return new JsonPrimitive(String.valueOf(id));
        });
        // 帖子图片、视频上传（multipart 的 file）
        routes.put("/dahe/appposts/imgpath", data -> {
            JsonArray files = data.has("files") ? data.getAsJsonArray("files") : new JsonArray();
            return files.size() == 0 ? null : files.get(0).getAsJsonObject().get("url");
        });
        routes.put("/dahe/appposts/poststhumbup", data -> {
            JsonObject post = find(arr(state, "slide_posts"), "posts_id", str(data, "posts_id"));
            String userId = str(data, "user_id");
            if (post == null || userId.isEmpty()) {
                return null;
            }
            boolean changed = toggle(arr(state, "slide_post_likes"), "posts_id", str(data, "posts_id"), userId, "1".equals(str(data, "action_type")));
            if (changed) {
                int delta = "1".equals(str(data, "action_type")) ? 1 : -1;
                post.addProperty("posts_thumb_up_num", post.get("posts_thumb_up_num").getAsInt() + delta);
            }
            return new JsonObject();
        });
        // 评论列表：一级评论，带回复数和最后回复人
        routes.put("/dahe/appposts/listpostscomment", data -> {
            String postsId = str(data, "posts_id");
            List<JsonObject> roots = filter(arr(state, "slide_comments"), c -> postsId.equals(str(c, "posts_id"))
                    && str(c, "comment_group_id").equals(str(c, "posts_comment_id")));
            JsonArray out = new JsonArray();
            for (JsonElement e : pageOf(roots, data)) {
                JsonObject c = withCommentState(state, e.getAsJsonObject(), str(data, "user_id"));
                List<JsonObject> replies = replies(state, str(c, "posts_comment_id"));
                c.addProperty("comment_num", replies.size());
                if (!replies.isEmpty()) {
                    JsonObject last = replies.get(replies.size() - 1);
                    c.addProperty("user_id", str(last, "send_user_id"));
                    c.addProperty("user_name", str(last, "send_user_name"));
                }
                out.add(c);
            }
            return out;
        });
        // 一条评论下的回复
        routes.put("/dahe/appposts/groupcomment", data -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : pageOf(replies(state, str(data, "comment_group_id")), data)) {
                out.add(withCommentState(state, e.getAsJsonObject(), str(data, "user_id")));
            }
            return out;
        });
        // 发表评论：comment_group_id 为空时是一级评论
        routes.put("/dahe/appposts/addpostscomment", data -> {
            JsonObject post = find(arr(state, "slide_posts"), "posts_id", str(data, "posts_id"));
            String userId = str(data, "user_id");
            if (post == null || userId.isEmpty() || str(data, "comment_content").isEmpty()) {
                return null;
            }
            JsonArray comments = arr(state, "slide_comments");
            int id = nextId(comments, "posts_comment_id");
            JsonObject c = new JsonObject();
            c.addProperty("posts_comment_id", id);
            c.addProperty("posts_id", post.get("posts_id").getAsInt());
            String group = str(data, "comment_group_id");
            c.addProperty("comment_group_id", group.isEmpty() ? String.valueOf(id) : group);
            c.addProperty("send_user_id", userId);
            JsonObject user = account(state, userId);
            c.addProperty("send_user_name", str(user, "user_name"));
            c.addProperty("send_user_head_img", str(user, "user_head"));
            c.addProperty("comment_content", str(data, "comment_content"));
            c.addProperty("comment_img", str(data, "comment_img"));
            c.addProperty("comment_publish_time", now());
            c.addProperty("comment_thumb_up_number", 0);
            comments.add(c);
            post.addProperty("posts_comment_num", post.get("posts_comment_num").getAsInt() + 1);
            return new JsonObject();
        });
        routes.put("/dahe/appposts/commentthumbup", data -> {
            JsonObject c = find(arr(state, "slide_comments"), "posts_comment_id", str(data, "posts_comment_id"));
            String userId = str(data, "user_id");
            if (c == null || userId.isEmpty()) {
                return null;
            }
            boolean like = "1".equals(str(data, "action_type"));
            if (toggle(arr(state, "slide_comment_likes"), "posts_comment_id", str(data, "posts_comment_id"), userId, like)) {
                c.addProperty("comment_thumb_up_number", c.get("comment_thumb_up_number").getAsInt() + (like ? 1 : -1));
            }
            return new JsonObject();
        });
        // 个人主页：用户信息和他的帖子
        routes.put("/dahe/appmobileuser/userdetail", data -> {
            String userId = str(data, "userId");
            JsonObject user = find(arr(state, "accounts"), "user_id", userId);
            List<JsonObject> posts = filter(arr(state, "slide_posts"), p -> userId.equals(str(p, "user_id")));
            if (user == null && posts.isEmpty()) {
                return null;
            }
            JsonObject banner = new JsonObject();
            banner.addProperty("userId", userId);
            banner.addProperty("userName", user == null ? str(posts.get(0), "user_name") : str(user, "user_name"));
            banner.addProperty("userHeadImg", user == null ? "" : str(user, "user_head"));
            banner.addProperty("userTitle", user == null ? "" : str(user, "user_title"));
            banner.addProperty("auditState", user == null || str(user, "audit_state").isEmpty() ? 0 : Integer.parseInt(str(user, "audit_state")));
            int thumbs = 0;
            for (JsonObject p : posts) {
                thumbs += p.get("posts_thumb_up_num").getAsInt();
            }
            banner.addProperty("userPostsNum", posts.size());
            banner.addProperty("userPostsThumbNum", thumbs);
            JsonObject out = new JsonObject();
            out.add("banner", banner);
            out.add("postsList", postPage(state, posts, data));
            return out;
        });
        // 兴趣小组：type 1 只要我加入的
        routes.put("/dahe/appcircle/circlelist", data -> {
            String userId = str(data, "userId");
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(state, "circles")) {
                JsonObject c = circleInfo(state, str(e.getAsJsonObject(), "circleId"), userId);
                if (!"1".equals(str(data, "type")) || c.get("state").getAsInt() == 1) {
                    out.add(c);
                }
            }
            return out;
        });
        routes.put("/dahe/appcircle/joinandcancel", data -> {
            String userId = str(data, "userId");
            if (userId.isEmpty() || find(arr(state, "circles"), "circleId", str(data, "circleId")) == null) {
                return null;
            }
            JsonArray members = arr(state, "circle_members");
            List<JsonObject> mine = filter(members, m -> userId.equals(str(m, "userId")) && str(data, "circleId").equals(str(m, "circleId")));
            if ("1".equals(str(data, "state")) && mine.isEmpty()) {
                JsonObject m = new JsonObject();
                m.addProperty("circleId", str(data, "circleId"));
                m.addProperty("userId", userId);
                members.add(m);
            } else if ("0".equals(str(data, "state"))) {
                for (JsonObject m : mine) {
                    members.remove(m);
                }
            }
            return new JsonObject();
        });
        routes.put("/dahe/appcircle/circledetail", data -> {
            JsonObject c = circleInfo(state, str(data, "circleId"), str(data, "userId"));
            if (c == null) {
                return null;
            }
            JsonArray users = circleUsers(state, str(data, "circleId"));
            JsonArray first = new JsonArray();
            for (int i = 0; i < users.size() && i < 10; i++) {
                first.add(users.get(i));
            }
            c.add("circleUsers", first);
            return c;
        });
        routes.put("/dahe/appcircle/circleuserlist", data -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement e : circleUsers(state, str(data, "circleId"))) {
                users.add(e.getAsJsonObject());
            }
            return pageOf(users, data);
        });
        // 按部门分组的记者（记者列表、我关注的人、搜索用户见 SearchFollowRoutes）
        routes.put("/dahe/appreporter/groupreporterlist", data -> {
            JsonArray groups = new JsonArray();
            for (JsonElement e : arr(state, "reporters")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject group = find(groups, "groupName", str(r, "groupName"));
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("groupName", str(r, "groupName"));
                    group.add("userList", new JsonArray());
                    groups.add(group);
                }
                JsonObject u = new JsonObject();
                u.addProperty("reporterId", str(r, "reporterId"));
                u.addProperty("userName", str(r, "reporterName"));
                u.addProperty("headImg", str(r, "reporterHeadImg"));
                u.addProperty("userRescribe", str(r, "reporterPosition"));
                group.getAsJsonArray("userList").add(u);
            }
            return groups;
        });
        // 城市和地点
        routes.put("/dahe/appcity/gethenancity", data -> arr(state, "cities"));
        routes.put("/dahe/appcity/searchpoi", data -> {
            String city = str(data, "city");
            String keywords = str(data, "keywords");
            return pageOf(filter(arr(state, "pois"), p -> (city.isEmpty() || city.equals(str(p, "city")))
                    && (str(p, "name").contains(keywords) || str(p, "address").contains(keywords))), data);
        });
    }

    private static JsonObject circleInfo(JsonObject state, String circleId, String userId) {
        JsonObject circle = find(arr(state, "circles"), "circleId", circleId);
        if (circle == null) {
            return null;
        }
        JsonObject c = circle.deepCopy();
        List<JsonObject> members = filter(arr(state, "circle_members"), m -> circleId.equals(str(m, "circleId")));
        c.addProperty("userNum", members.size());
        c.addProperty("postsNum", filter(arr(state, "slide_posts"), p -> circleId.equals(str(p, "circleId"))).size());
        c.addProperty("state", members.stream().anyMatch(m -> !userId.isEmpty() && userId.equals(str(m, "userId"))) ? 1 : 0);
        return c;
    }

    private static JsonArray circleUsers(JsonObject state, String circleId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : filter(arr(state, "circle_members"), m -> circleId.equals(str(m, "circleId")))) {
            JsonObject dto = StubJson.person(account(state, str(m, "userId")));
            dto.addProperty("userId", str(m, "userId"));
            dto.addProperty("reporterId", StubJson.integer(dto, "reporterId"));
            out.add(dto);
        }
        return out;
    }

    /** 用户（accounts）；没有时是空的 */
    private static JsonObject account(JsonObject state, String userId) {
        JsonObject user = find(arr(state, "accounts"), "user_id", userId);
        return user == null ? new JsonObject() : user;
    }

    private static List<JsonObject> replies(JsonObject state, String groupId) {
        return filter(arr(state, "slide_comments"), c -> groupId.equals(str(c, "comment_group_id"))
                && !groupId.equals(str(c, "posts_comment_id")));
    }

    /** 一页帖子，新的在前，带当前用户的点赞状态 */
    private static JsonArray postPage(JsonObject state, List<JsonObject> posts, JsonObject data) {
        List<JsonObject> sorted = new ArrayList<>(posts);
        sorted.sort((a, b) -> b.get("posts_id").getAsInt() - a.get("posts_id").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonElement e : pageOf(sorted, data)) {
            out.add(withUserState(state, e.getAsJsonObject(), str(data, "user_id")));
        }
        return out;
    }

    private static JsonObject withUserState(JsonObject state, JsonObject post, String userId) {
        JsonObject p = post.deepCopy();
        p.addProperty("thumb_up_state", filter(arr(state, "slide_post_likes"), l -> !userId.isEmpty()
                && userId.equals(str(l, "user_id")) && str(post, "posts_id").equals(str(l, "posts_id"))).isEmpty() ? 0 : 1);
        return p;
    }

    private static JsonObject withCommentState(JsonObject state, JsonObject comment, String userId) {
        JsonObject c = comment.deepCopy();
        c.addProperty("comment_thumb_up_state", filter(arr(state, "slide_comment_likes"), l -> !userId.isEmpty()
                && userId.equals(str(l, "user_id")) && str(comment, "posts_comment_id").equals(str(l, "posts_comment_id"))).isEmpty() ? 0 : 1);
        return c;
    }

    /** 点赞记录：like 为 true 时加入，否则删除；返回是否有变化 */
    private static boolean toggle(JsonArray likes, String key, String id, String userId, boolean like) {
        List<JsonObject> mine = filter(likes, l -> id.equals(str(l, key)) && userId.equals(str(l, "user_id")));
        if (like && mine.isEmpty()) {
            JsonObject l = new JsonObject();
            l.addProperty(key, id);
            l.addProperty("user_id", userId);
            likes.add(l);
            return true;
        }
        if (!like && !mine.isEmpty()) {
            for (JsonObject l : mine) {
                likes.remove(l);
            }
            return true;
        }
        return false;
    }

    private static JsonArray pageOf(List<JsonObject> items, JsonObject data) {
        int count = data.has("page_count") ? (int) Math.min(Integer.MAX_VALUE, data.get("page_count").getAsLong()) : 10;
        long from = (long) page(data) * count;
        JsonArray out = new JsonArray();
        for (long i = from; i < items.size() && i < from + count; i++) {
            out.add(items.get((int) i));
        }
        return out;
    }

    private static int page(JsonObject data) {
        return data.has("page_index") ? data.get("page_index").getAsInt() : 0;
    }

    private static int nextId(JsonArray array, String key) {
        int max = 0;
        for (JsonElement e : array) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    private static JsonArray arr(JsonObject state, String key) {
        if (!state.has(key)) {
            state.add(key, new JsonArray());
        }
        return state.getAsJsonArray(key);
    }
}
