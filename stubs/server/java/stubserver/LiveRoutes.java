// Stub API server: the live-room endpoints of the older screens (xUtils, live.example:80):
// room info, room ad, room comments, gifts and the diamond wallet, subscription follow, and the
// configured addresses; and of the newer live room (/dahe/appyzb): room info with the newer
// subscription account (subscriptions, subscription_follows), room comments, posting a comment,
// coming lives. Data: live_studios, live_subscriptions, live_room_ads, live_comments,
// live_gifts, live_wallets, live_gift_flow, live_configs, live_appointments.
package stubserver;

import static stubserver.StubJson.array;
import static stubserver.StubJson.find;
import static stubserver.StubJson.integer;
import static stubserver.StubJson.object;
import static stubserver.StubJson.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class LiveRoutes {
    private static final int PAGE = 10;

    private LiveRoutes() {
    }

    static void register(Map<String, StubServer.Handler> routes, JsonObject state) {
        routes.put("/live_ssm/approom/gestudioidtoinfo", data -> studioInfo(state, str(data, "studio_id"), str(data, "user_id")));
        routes.put("/live_ssm/appliveroomad/showad", data -> find(array(state, "live_room_ads"), "liveroom_id", str(data, "liveroom_id")));

        routes.put("/live_ssm/appcomments/getcomments.do", data -> comments(state, data));

        // newer live room: info, comments, posting a comment, the user's booked lives (10 a page)
        routes.put("/dahe/appyzb/gestudioidtoinfo", data -> newStudioInfo(state, str(data, "studio_id"), str(data, "user_id")));
        routes.put("/dahe/appyzb/getcomments", data -> comments(state, data));
        routes.put("/dahe/appyzb/addcomments", data -> addComment(state, data));
        routes.put("/dahe/appyzb/getmakelive", data -> {
            JsonArray all = StubJson.toArray(StubJson.filter(array(state, "live_appointments"),
                    a -> str(a, "user_id").equals(str(data, "user_id"))));
            JsonArray out = new JsonArray();
            for (int i = Math.max(0, integer(data, "page_index")) * PAGE; i < all.size() && out.size() < PAGE; i++) {
                out.add(all.get(i).deepCopy());
            }
            return out.size() == 0 ? null : out;
        });

        routes.put("/dahelive_ssm/appgift/list", data -> gifts(state, data));
        routes.put("/live_ssm/appgift/giveAGift", data -> giveGift(state, data));

        StubServer.Handler follow = data -> follow(state, data);
        routes.put("/live_ssm/appsubscription/arsubfollow.do", follow);
        routes.put("/dahelive_ssm/appsubscription/arsubfollow.do", follow);

        StubServer.Handler address = data -> {
            JsonElement config = object(state, "live_configs").get(str(data, "configuration_type_id"));
            return config == null ? null : config.deepCopy();
        };
        routes.put("/live_ssm/appconfiguart/getaddress.do", address);
        routes.put("/dahelive_ssm/appconfiguart/getaddress.do", address);
    }

    /** LivePlayModel of one room; the subscription's follower count and this user's follow state. */
    private static JsonElement studioInfo(JsonObject state, String studioId, String userId) {
        JsonObject room = find(array(state, "live_studios"), "studio_id", studioId);
        if (room == null) {
            return null;
        }
        room = room.deepCopy();
        JsonObject sub = find(array(state, "live_subscriptions"), "subscribe_id", str(room, "subscribe_id"));
        if (sub != null) {
            JsonArray followers = sub.getAsJsonArray("followers");
            room.addProperty("subscribe_name", str(sub, "subscribe_name"));
            room.addProperty("subscribe_img", str(sub, "subscribe_img"));
            room.addProperty("total_number", followers.size());
            room.addProperty("is_follow", followers.contains(new JsonPrimitive(userId)) ? 1 : 0);
        } else {
            room.addProperty("subscribe_id", 0);
        }
        return room;
    }

    /**
     * LivePlayModel of one room for the newer screens: its subscribe_id is a subscription account
     * of the newer API (subscriptions.communityId), with its follower count and this user's follow
     * state from subscription_follows; subscribe_id 0 when there is none.
     */
    private static JsonElement newStudioInfo(JsonObject state, String studioId, String userId) {
        JsonObject room = find(array(state, "live_studios"), "studio_id", studioId);
        if (room == null) {
            return null;
        }
        room = room.deepCopy();
        JsonObject sub = find(array(state, "subscriptions"), "communityId", str(room, "subscribe_id"));
        if (sub == null) {
            room.addProperty("subscribe_id", 0);
            return room;
        }
        int followers = 0;
        boolean follows = false;
        for (JsonElement e : array(state, "subscription_follows")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "communityId").equals(str(sub, "communityId"))) {
                followers++;
                follows |= !userId.isEmpty() && str(f, "userId").equals(userId);
            }
        }
        room.addProperty("subscribe_name", str(sub, "communityName"));
        room.addProperty("subscribe_img", str(sub, "communityImg"));
        room.addProperty("total_number", followers);
        room.addProperty("is_follow", follows ? 1 : 0);
        return room;
    }

    /** A viewer's comment (is_anchor 0) on an existing room, by a known user, with text. */
    private static JsonElement addComment(JsonObject state, JsonObject data) {
        JsonObject room = find(array(state, "live_studios"), "studio_id", str(data, "studio_id"));
        JsonObject user = find(array(state, "accounts"), "user_id", str(data, "user_id"));
        if (room == null || user == null || str(data, "comments_details").trim().isEmpty()) {
            return null;
        }
        JsonObject c = new JsonObject();
        c.addProperty("studio_id", str(room, "studio_id"));
        c.addProperty("is_anchor", 0);
        c.addProperty("user_id", str(user, "user_id"));
        c.addProperty("user_name", str(user, "user_name"));
        c.addProperty("user_head", str(user, "user_head"));
        c.addProperty("comments_details", str(data, "comments_details"));
        c.addProperty("comments_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        c.addProperty("comment_type", integer(data, "comment_type"));
        c.addProperty("extended_column1", "");
        array(state, "live_comments").add(c);
        room.addProperty("comm_num", integer(room, "comm_num") + 1);
        return new JsonObject();
    }

    /** Comments of a room, newest first, 10 a page; is_anchor 1 the anchor's posts, 0 the discussion. */
    private static JsonElement comments(JsonObject state, JsonObject data) {
        String studioId = str(data, "studio_id");
        String isAnchor = str(data, "is_anchor");
        int page = Math.max(0, integer(data, "page_index"));
        JsonArray matching = new JsonArray();
        JsonArray all = array(state, "live_comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (studioId.equals(str(c, "studio_id")) && isAnchor.equals(str(c, "is_anchor"))) {
                matching.add(c);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = page * PAGE; i < matching.size() && out.size() < PAGE; i++) {
            out.add(matching.get(i).deepCopy());
        }
        return out.size() == 0 ? null : out;
    }

    /** GiftDataModel: one page of gifts and the user's diamond balance. */
    private static JsonElement gifts(JsonObject state, JsonObject data) {
        int page = Math.max(0, integer(data, "page_index"));
        int count = data.has("page_count") ? Math.max(1, integer(data, "page_count")) : 100;
        JsonArray all = array(state, "live_gifts");
        JsonArray list = new JsonArray();
        for (int i = page * count; i < all.size() && list.size() < count; i++) {
            list.add(all.get(i).deepCopy());
        }
        JsonObject out = new JsonObject();
        out.addProperty("moneySize", balance(state, str(data, "user_id")));
        out.add("data", list);
        return out;
    }

    /** Pays a gift to the room's anchor from the sender's diamonds; refused when the balance is short. */
    private static JsonElement giveGift(JsonObject state, JsonObject data) {
        String userId = str(data, "user_id");
        JsonObject gift = find(array(state, "live_gifts"), "gift_id", str(data, "gift_id"));
        JsonObject room = find(array(state, "live_studios"), "studio_id", str(data, "corresponding_number"));
        if (gift == null || room == null) {
            return null;
        }
        int price = integer(gift, "number_size");
        int balance = balance(state, userId);
        if (price > balance) {
            return null;
        }
        object(state, "live_wallets").addProperty(userId, balance - price);
        JsonObject flow = new JsonObject();
        flow.addProperty("user_id", userId);
        flow.addProperty("corresponding_userid", str(data, "corresponding_userid"));
        flow.addProperty("corresponding_number", str(room, "studio_id"));
        flow.addProperty("gift_id", integer(gift, "gift_id"));
        flow.addProperty("name", str(gift, "name"));
        flow.addProperty("number_size", price);
        flow.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        array(state, "live_gift_flow").add(flow);
        JsonObject out = new JsonObject();
        out.addProperty("moneySize", balance - price);
        return out;
    }

    /** Follows (is_add 1) or unfollows (0) a subscription account; returns the new state and count. */
    private static JsonElement follow(JsonObject state, JsonObject data) {
        String userId = str(data, "user_id");
        JsonObject sub = find(array(state, "live_subscriptions"), "subscribe_id", str(data, "subscribe_id"));
        if (sub == null || userId.isEmpty()) {
            return null;
        }
        JsonArray followers = sub.getAsJsonArray("followers");
        JsonPrimitive user = new JsonPrimitive(userId);
        boolean add = integer(data, "is_add") == 1;
        if (add && !followers.contains(user)) {
            followers.add(user);
        } else if (!add) {
            followers.remove(user);
        }
        JsonObject out = new JsonObject();
        out.addProperty("is_follow", add ? 1 : 0);
        out.addProperty("total_number", followers.size());
        return out;
    }

    private static int balance(JsonObject state, String userId) {
        JsonElement b = object(state, "live_wallets").get(userId);
        return b == null ? 0 : b.getAsInt();
    }
}
