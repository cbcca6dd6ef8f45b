// Stub-server handlers for search, follows, subscription accounts (订阅号) and reporters
// Data keys: hot_keywords, search_items, accounts (the users), user_follows
// (who follows whom: the 关注 feed reads it, the video page's author follow writes it), subscriptions,
// subscription_follows, reporters. Subscriptions that the app follows are stored in the state and
// show in later lists.
package stubserver;

import static stubserver.StubJson.array;
import static stubserver.StubJson.filter;
import static stubserver.StubJson.nonEmpty;
import static stubserver.StubJson.toArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class SearchFollowRoutes {

    private SearchFollowRoutes() {
    }

    static void register(Map<String, StubServer.Handler> routes, JsonObject state) {
        // search
        routes.put("/dahe/appsearch/gethotkeyword", data -> hotKeywords(state));
        routes.put("/dahe/appsearch/searchlist", data -> page(items(state, "search_items",
                o -> !isVideo(o) && contains(title(o), str(data, "keyword"))), data));
        routes.put("/dahe/appyzbsearch/searchlist", data -> nonEmpty(page(items(state, "search_items",
                o -> isVideo(o) && contains(title(o), str(data, "keyword"))), data)));
        routes.put("/dahe/appsearch/searchuserlist", data -> page(users(state, str(data, "userId"),
                o -> contains(str(o, "user_name"), str(data, "keywords"))), data));

        // people
        routes.put("/dahe/appmobileuser/myfocuslist", data -> page(followed(state, str(data, "userId")), data));
        routes.put("/dahe/appmobileuser/focuslist", data -> page(followed(state, str(data, "userId")), data));
        routes.put("/dahe/appmobileuser/fanslist", data -> page(fans(state, str(data, "userId")), data));

        // subscription accounts
        routes.put("/dahe/appmobilecommu/myfollowsub", data -> page(subscriptions(state, str(data, "userId"),
                o -> isFollowing(state, str(data, "userId"), str(o, "communityId"))), data));
        routes.put("/dahe/appmobilecommu/listsub", data -> page(allSubscriptions(state, data), data));
        routes.put("/dahe/appsubscribenumber/subscribenumberheaderdata", data -> subscribeHeader(state, data));
        routes.put("/dahe/appsubscribenumber/subscribenumberdetail", data -> page(items(state, "search_items",
                o -> str(o, "communityId").equals(str(data, "communityId"))), data));
        routes.put("/dahe/appcommunity/editfollownumber", data -> editFollow(state, data));

        // reporters
        routes.put("/dahe/appreporter/reporterlist", data -> page(filter(array(state, "reporters"),
                o -> contains(str(o, "reporterName"), str(data, "keywords"))), data));
        routes.put("/dahe/appreporter/reporterdetail", data -> find(array(state, "reporters"), "reporterId", str(data, "reporterId")));
        routes.put("/dahe/appreporter/reporterdatalist", data -> {
            JsonObject out = new JsonObject();
            out.add("dataList", page(items(state, "search_items",
                    o -> str(o, "reporterId").equals(str(data, "reporterId"))), data));
            return out;
        });
    }

    // ---- search ----

    private static JsonElement hotKeywords(JsonObject state) {
        List<JsonObject> list = filter(array(state, "hot_keywords"), o -> true);
        list.sort((a, b) -> Integer.compare(num(b, "score", 0), num(a, "score", 0)));
        return toArray(list);
    }

    private static boolean isVideo(JsonObject o) {
        int type = num(o, "typesOf", 0);
        return type == 7 || type == 8;
    }

    private static String title(JsonObject o) {
        for (String key : new String[]{"newsTitle", "short_video_title", "video_title"}) {
            if (!str(o, key).isEmpty()) {
                return str(o, key);
            }
        }
        return "";
    }

    private static List<JsonObject> items(JsonObject state, String key, Predicate<JsonObject> keep) {
        return filter(array(state, key), keep);
    }

    // ---- people ----

    /** Users matching the filter, with ifFollow as seen by viewer. */
    private static List<JsonObject> users(JsonObject state, String viewer, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : filter(array(state, "accounts"), keep)) {
            JsonObject copy = StubJson.person(u);
            copy.addProperty("ifFollow", follows(state, viewer, str(u, "user_id")) ? 1 : 0);
            out.add(copy);
        }
        return out;
    }

    private static List<JsonObject> followed(JsonObject state, String userId) {
        return users(state, userId, u -> follows(state, userId, str(u, "user_id")));
    }

    private static List<JsonObject> fans(JsonObject state, String userId) {
        return users(state, userId, u -> follows(state, str(u, "user_id"), userId));
    }

    private static boolean follows(JsonObject state, String userId, String followId) {
        for (JsonObject f : filter(array(state, "user_follows"), o -> true)) {
            if (str(f, "userId").equals(userId) && str(f, "followId").equals(followId)) {
                return true;
            }
        }
        return false;
    }

    // ---- subscription accounts ----

    private static boolean isFollowing(JsonObject state, String userId, String communityId) {
        for (JsonObject f : filter(array(state, "subscription_follows"), o -> true)) {
            if (str(f, "userId").equals(userId) && str(f, "communityId").equals(communityId)) {
                return true;
            }
        }
        return false;
    }

    private static int followCount(JsonObject state, String communityId) {
        return filter(array(state, "subscription_follows"), f -> str(f, "communityId").equals(communityId)).size();
    }

    /** SearchSubscribeBean rows: communityId, communityName, communityImg, communityDescribe, isFollow. */
    private static List<JsonObject> subscriptions(JsonObject state, String userId, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : filter(array(state, "subscriptions"), keep)) {
            JsonObject row = new JsonObject();
            row.add("communityId", s.get("communityId"));
            row.add("communityName", s.get("communityName"));
            row.add("communityImg", s.get("communityImg"));
            row.add("communityDescribe", s.get("communityDescribe"));
            row.addProperty("isFollow", isFollowing(state, userId, str(s, "communityId")) ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    /** AllSubscriptionInfo rows with follower counts. */
    private static List<JsonObject> allSubscriptions(JsonObject state, JsonObject data) {
        String userId = str(data, "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : filter(array(state, "subscriptions"), o -> contains(str(o, "communityName"), str(data, "keywords")))) {
            JsonObject row = new JsonObject();
            row.add("communityId", s.get("communityId"));
            row.add("communityName", s.get("communityName"));
            row.add("communityImg", s.get("communityImg"));
            row.addProperty("followNumber", followCount(state, str(s, "communityId")));
            row.addProperty("isFollow", isFollowing(state, userId, str(s, "communityId")) ? 1 : 0);
            row.addProperty("action", 0);
            row.addProperty("actionType", 5);
            out.add(row);
        }
        return out;
    }

    /** SubscribeInfo: header of one account as seen by userId. */
    private static JsonElement subscribeHeader(JsonObject state, JsonObject data) {
        String communityId = str(data, "communityId");
        JsonObject s = find(array(state, "subscriptions"), "communityId", communityId);
        if (s == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.add("communityId", s.get("communityId"));
        out.add("communityName", s.get("communityName"));
        out.add("communityImg", s.get("communityImg"));
        out.addProperty("follow_number", followCount(state, communityId));
        out.addProperty("news_pub_number", filter(array(state, "search_items"), o -> str(o, "communityId").equals(communityId)).size());
        out.addProperty("follow_state", isFollowing(state, str(data, "userId"), communityId) ? 1 : 0);
        out.addProperty("news_thumbs_up", num(s, "news_thumbs_up", 0));
        return out;
    }

    /** type 1 follows, 2 unfollows; needs a signed-in user and a known account. */
    private static JsonElement editFollow(JsonObject state, JsonObject data) {
        String userId = str(data, "userId");
        String communityId = str(data, "communityId");
        if (userId.isEmpty() || find(array(state, "subscriptions"), "communityId", communityId) == null) {
            return null;
        }
        JsonArray follows = array(state, "subscription_follows");
        removeWhere(follows, f -> str(f, "userId").equals(userId) && str(f, "communityId").equals(communityId));
        boolean follow = num(data, "type", 0) == 1;
        if (follow) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", userId);
            f.addProperty("communityId", communityId);
            follows.add(f);
        }
        return new JsonPrimitive(follow ? "关注成功" : "取消关注成功");
    }

    // ---- helpers ----

    /** One page of the list by data's page_index (from 0) and page_count (default 10). */
    private static JsonArray page(List<JsonObject> list, JsonObject data) {
        int count = Math.max(1, num(data, "page_count", 10));
        int from = Math.max(0, num(data, "page_index", 0)) * count;
        JsonArray out = new JsonArray();
        for (int i = from; i < list.size() && i < from + count; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        List<JsonObject> hits = filter(array, o -> str(o, key).equals(value));
        return hits.isEmpty() ? null : hits.get(0);
    }

    private static void removeWhere(JsonArray array, Predicate<JsonObject> drop) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).isJsonObject() && drop.test(array.get(i).getAsJsonObject())) {
                array.remove(i);
            }
        }
    }

    /** Empty keyword matches everything. */
    private static boolean contains(String text, String keyword) {
        return keyword.isEmpty() || text.contains(keyword);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** Numbers may come as JSON numbers or strings ("10"). */
    private static int num(JsonObject o, String key, int def) {
        try {
            String s = str(o, key);
            return s.isEmpty() ? def : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
