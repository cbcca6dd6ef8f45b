// Stub API server: the older app's subscription accounts (订阅号: ChooseSubscribeActivity,
// ChooseSubscribeFragment, SearchSubscribeActivity, SubscribeActivity, SubscribeDetailsPageActivity,
// ChooseLiveTypeActivity, LiveHallVPFragment, HomePageLiveFragment mode 1,
// UploadSubsctiptionIdentityActivity). Accounts live in live_subscriptions (shared with the follow
// endpoint of LiveRoutes); old_subscriptions is merged into it at start. Data: old_sub_channels,
// old_subscriptions; runtime old_sub_applies.
package stubserver;

import static stubserver.StubJson.array;
import static stubserver.StubJson.find;
import static stubserver.StubJson.integer;
import static stubserver.StubJson.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SubscriptionRoutes {
    private static final int PAGE = 10;

    private SubscriptionRoutes() {
    }

    static void register(Map<String, StubServer.Handler> routes, JsonObject state) {
        merge(state);
        // 分类；is_apply 0 表示该用户还可以申请订阅号
        routes.put("/live_ssm/appsubscription/getsubchannel.do", data -> {
            JsonObject out = StubServer.answer(1, "成功", array(state, "old_sub_channels").deepCopy());
            String userId = str(data, "user_id");
            out.addProperty("is_apply", userId.isEmpty() || applied(state, userId) ? 1 : 0);
            return out;
        });
        routes.put("/live_ssm/appsubscription/getchanneltosub.do", data ->
                list(state, str(data, "user_id"), s -> str(s, "sub_channelid").equals(str(data, "sub_channelid"))));
        routes.put("/live_ssm/appsubscription/getkwtosub.do", data -> {
            String kw = str(data, "subscribe_name").trim();
            return kw.isEmpty() ? null : list(state, str(data, "user_id"), s -> str(s, "subscribe_name").contains(kw));
        });
        // 推荐订阅号：订阅人数多的在前，最多 10 个
        routes.put("/live_ssm/appsubscription/getrecommsub.do", data -> {
            JsonArray all = list(state, str(data, "user_id"), s -> true);
            if (all == null) {
                return null;
            }
            List<JsonElement> sorted = new ArrayList<>();
            all.forEach(sorted::add);
            sorted.sort((a, b) -> integer(b.getAsJsonObject(), "total_number") - integer(a.getAsJsonObject(), "total_number"));
            JsonArray out = new JsonArray();
            sorted.stream().limit(PAGE).forEach(out::add);
            return out;
        });
        StubServer.Handler info = data -> info(state, data);
        routes.put("/live_ssm/appsubscription/getidtosubinfo.do", info);
        routes.put("/dahelive_ssm/appsubscription/getidtosubinfo.do", info);
        routes.put("/dahelive_ssm/appsubscription/applysub.do", data -> apply(state, data));
    }

    /** 把 old_subscriptions 并入 live_subscriptions（已有的补上缺少的字段） */
    private static void merge(JsonObject state) {
        JsonArray subs = array(state, "live_subscriptions");
        for (JsonElement e : array(state, "old_subscriptions")) {
            JsonObject extra = e.getAsJsonObject();
            JsonObject sub = find(subs, "subscribe_id", str(extra, "subscribe_id"));
            if (sub == null) {
                sub = extra.deepCopy();
                subs.add(sub);
            } else {
                for (Map.Entry<String, JsonElement> f : extra.entrySet()) {
                    if (!sub.has(f.getKey())) {
                        sub.add(f.getKey(), f.getValue().deepCopy());
                    }
                }
            }
            if (!sub.has("followers")) {
                sub.add("followers", new JsonArray());
            }
        }
    }

    private interface Filter {
        boolean keep(JsonObject sub);
    }

    /** ElectSubscribeModel.DataArray 列表：带订阅人数和该用户的订阅状态 */
    private static JsonArray list(JsonObject state, String userId, Filter filter) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(state, "live_subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            if (filter.keep(sub)) {
                out.add(card(sub, userId));
            }
        }
        return out.size() == 0 ? null : out;
    }

    private static JsonObject card(JsonObject sub, String userId) {
        JsonArray followers = sub.has("followers") ? sub.getAsJsonArray("followers") : new JsonArray();
        JsonObject c = new JsonObject();
        c.addProperty("subscribe_id", integer(sub, "subscribe_id"));
        c.addProperty("subscribe_name", str(sub, "subscribe_name"));
        c.addProperty("subscribe_img", str(sub, "subscribe_img"));
        c.addProperty("total_number", followers.size());
        c.addProperty("is_follow", followers.contains(new JsonPrimitive(userId)) ? 1 : 0);
        return c;
    }

    /** type 1：订阅号信息和统计（SubscribeNumInformationModel）；type 0：该订阅号的直播间，每页 10 个 */
    private static JsonElement info(JsonObject state, JsonObject data) {
        JsonObject sub = find(array(state, "live_subscriptions"), "subscribe_id", str(data, "subscribe_id"));
        if (sub == null) {
            return null;
        }
        JsonArray rooms = new JsonArray();
        int users = 0;
        int likes = 0;
        for (JsonElement e : array(state, "live_studios")) {
            JsonObject room = e.getAsJsonObject();
            if (str(room, "subscribe_id").equals(str(sub, "subscribe_id"))) {
                rooms.add(room.deepCopy());
                users += integer(room, "user_num");
                likes += integer(room, "like_num");
            }
        }
        if (integer(data, "type") == 0) {
            JsonArray page = new JsonArray();
            int from = Math.max(0, integer(data, "page_index")) * PAGE;
            for (int i = from; i < rooms.size() && page.size() < PAGE; i++) {
                page.add(rooms.get(i));
            }
            return page.size() == 0 ? null : page;
        }
        JsonObject out = card(sub, str(data, "user_id"));
        out.addProperty("subscribe_desc", str(sub, "subscribe_desc"));
        out.addProperty("live_total", rooms.size());
        out.addProperty("user_total", users);
        out.addProperty("like_total", likes);
        out.add("data", rooms);
        return out;
    }

    /** 申请订阅号：每个用户一份申请，待审核 */
    private static JsonElement apply(JsonObject state, JsonObject data) {
        String userId = str(data, "user_id");
        if (userId.isEmpty() || str(data, "subscribe_name").isEmpty() || applied(state, userId)) {
            return null;
        }
        JsonArray applies = array(state, "old_sub_applies");
        JsonObject a = data.deepCopy();
        a.addProperty("apply_id", applies.size() + 1);
        a.addProperty("audit_state", 0);
        applies.add(a);
        JsonObject out = new JsonObject();
        out.addProperty("apply_id", applies.size());
        return out;
    }

    private static boolean applied(JsonObject state, String userId) {
        return find(array(state, "old_sub_applies"), "user_id", userId) != null;
    }
}
