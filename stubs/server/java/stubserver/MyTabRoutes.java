// Stub API server: the older app's 我的 tab (xUtils, live.example/api.example/zb.example): anchor
// application, live rooms (create, list, delete, booked sessions), profile edits, wallet
// (balance, top-up options, top-up, gift and top-up records) and short-video uploads. Data:
// live_users (the older accounts, shared with OldAccountRoutes and OldMainRoutes), live_channels,
// live_reservations, live_topup_configs, live_topups; shares live_studios, live_wallets and
// live_gift_flow with LiveRoutes, signatures and uploads with MineRoutes, and
// old_short_videos (uploads wait there for review) with OldMainRoutes.
package stubserver;

import static stubserver.StubJson.array;
import static stubserver.StubJson.find;
import static stubserver.StubJson.integer;
import static stubserver.StubJson.now;
import static stubserver.StubJson.object;
import static stubserver.StubJson.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class MyTabRoutes {
    private static final int PAGE = 10;
    private static final Random RANDOM = new Random();

    private MyTabRoutes() {
    }

    static void register(Map<String, StubServer.Handler> routes, JsonObject state) {
        // 申请主播
        routes.put("/live_ssm/appuser/getStatus.do", data -> userView(state, str(data, "user_id")));
        routes.put("/live_ssm/appuser/applyphone.do", data -> issueCode(state, data));
        routes.put("/live_ssm/appuser/apply.do", data -> apply(state, data));
        // 开播、我的直播、预约
        StubServer.Handler addRoom = data -> addRoom(state, data);
        routes.put("/live_ssm/approom/addRoom.do", addRoom);
        routes.put("/dahelive_ssm/approom/addRoom.do", addRoom);
        routes.put("/live_ssm/approom/getmylive.do", data -> myLive(state, data));
        routes.put("/live_ssm/approom/deleteliveroom.do", data -> deleteRoom(state, data));
        routes.put("/dahelive_ssm/approom/getmakelive.do", data -> page(filter(array(state, "live_reservations"), "user_id", str(data, "user_id")), data));
        // 资料
        routes.put("/dahelive_ssm/appuser/updatetwo", data -> updateProfile(state, data));
        routes.put("/live_ssm/appuser/updatehead.do", data -> updateHead(state, data));
        // 钱包
        routes.put("/dahelive_ssm/appuser/getuser", data -> wallet(state, str(data, "uid")));
        routes.put("/dahelive_ssm/appgift/giftConfig", data -> array(state, "live_topup_configs").deepCopy());
        routes.put("/dahelive_ssm/appgift/rechargeOne", data -> recharge(state, data));
        routes.put("/app_ssm/appgift/flowingWater", data -> flow(state, data));
        // 上传短视频
        routes.put("/dahelive_ssm/appshortvideocb/getsignature", data -> signature(state, data));
        routes.put("/dahelive_ssm/appshortvideocb/addshortvideo", data -> addVideo(state, data));
    }

    private static JsonObject user(JsonObject state, String userId) {
        return userId.isEmpty() ? null : find(array(state, "live_users"), "user_id", userId);
    }

    /** UserLandingrReturnModel of one user (no password). */
    private static JsonElement userView(JsonObject state, String userId) {
        JsonObject u = user(state, userId);
        if (u == null) {
            return null;
        }
        JsonObject out = u.deepCopy();
        out.remove("user_password");
        return out;
    }

    /** 发验证码：记在 live_users 之外的 live_phone_codes，申请时核对 */
    private static JsonElement issueCode(JsonObject state, JsonObject data) {
        String phone = str(data, "user_login_name");
        if (phone.isEmpty()) {
            return null;
        }
        int code = 100000 + RANDOM.nextInt(900000);
        object(state, "live_phone_codes").addProperty(phone, code);
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        return out;
    }

    /** 提交实名申请：带 code 时核对验证码；用户进入待审核（audit_state 1） */
    private static JsonElement apply(JsonObject state, JsonObject data) {
        JsonObject u = user(state, str(data, "user_id"));
        String phone = str(data, "user_phone");
        if (u == null || phone.isEmpty() || str(data, "user_name").isEmpty()) {
            return null;
        }
        if (data.has("code")) {
            JsonElement issued = object(state, "live_phone_codes").get(phone);
            if (issued == null || !issued.getAsString().equals(str(data, "code"))) {
                return null;
            }
        }
        u.addProperty("real_name", str(data, "user_name"));
        u.addProperty("user_phone", phone);
        u.addProperty("idcard_picture", fileUrl(data));
        u.addProperty("audit_state", 1);
        return userView(state, str(u, "user_id"));
    }

    /** 建直播间：通过审核（audit_state 2）的用户才可以；推流地址按房间号生成 */
    private static JsonElement addRoom(JsonObject state, JsonObject data) {
        JsonObject u = user(state, str(data, "user_id"));
        if (u == null || integer(u, "audit_state") != 2 || str(data, "studio_name").isEmpty()) {
            return null;
        }
        JsonArray studios = array(state, "live_studios");
        int max = 3000;
        for (JsonElement e : studios) {
            max = Math.max(max, integer(e.getAsJsonObject(), "studio_id"));
        }
        String id = String.valueOf(max + 1);
        JsonObject channel = find(array(state, "live_channels"), "channel_id", str(data, "channel_id"));
        JsonObject room = new JsonObject();
        room.addProperty("studio_id", id);
        room.addProperty("user_id", str(u, "user_id"));
        room.addProperty("user_name", str(u, "user_name"));
        room.addProperty("user_head", str(u, "user_head"));
        room.addProperty("studio_name", str(data, "studio_name"));
        room.addProperty("studio_introduce", str(data, "studio_introduce"));
        room.addProperty("studio_picture", fileUrl(data));
        room.addProperty("studio_current_address", "rtmp://127.0.0.1/live/" + id);
        room.addProperty("studio_broadcast_address", "http://127.0.0.1/live/" + id + ".flv");
        room.addProperty("pushed_back_flow_end", ",");
        room.addProperty("live_state", 1);
        room.addProperty("studio_state", 1);
        room.addProperty("live_start_time", now());
        room.addProperty("live_end_time", "");
        room.addProperty("user_num", 0);
        room.addProperty("like_num", 0);
        room.addProperty("comm_num", 0);
        room.addProperty("channel_id", integer(data, "channel_id"));
        room.addProperty("channel_name", channel == null ? "" : str(channel, "channel_name"));
        room.addProperty("send_comments_type", 1);
        room.addProperty("is_open_live_tab", 0);
        room.addProperty("subscribe_id", 0);
        room.addProperty("advertising_path", ",");
        studios.add(room);
        return room.deepCopy();
    }

    /** 我的直播：本人建的、未删除的房间，新的在前 */
    private static JsonElement myLive(JsonObject state, JsonObject data) {
        String userId = str(data, "user_id");
        JsonArray mine = new JsonArray();
        JsonArray all = array(state, "live_studios");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject s = all.get(i).getAsJsonObject();
            if (userId.equals(str(s, "user_id")) && integer(s, "studio_state") != 3) {
                mine.add(s);
            }
        }
        return page(mine, data);
    }

    /** 删除直播间：studio_state 3，只能删自己的 */
    private static JsonElement deleteRoom(JsonObject state, JsonObject data) {
        JsonObject room = find(array(state, "live_studios"), "studio_id", str(data, "studio_id"));
        if (room == null || !str(room, "user_id").equals(str(data, "user_id"))) {
            return null;
        }
        room.addProperty("studio_state", integer(data, "studio_state") == 0 ? 3 : integer(data, "studio_state"));
        JsonObject out = new JsonObject();
        out.addProperty("studio_id", str(room, "studio_id"));
        return out;
    }

    private static JsonElement updateProfile(JsonObject state, JsonObject data) {
        JsonObject u = user(state, str(data, "user_id"));
        if (u == null) {
            return null;
        }
        if (!str(data, "user_nickname").isEmpty()) {
            u.addProperty("user_name", str(data, "user_nickname"));
        }
        u.addProperty("user_title", str(data, "user_title"));
        String head = fileUrl(data);
        if (!head.isEmpty()) {
            u.addProperty("user_head", head);
        }
        // ReplaceUserDataActivity 把 data 当作头像地址存下
        return new com.google.gson.JsonPrimitive(str(u, "user_head"));
    }

    /** 换头像：返回新头像地址 */
    private static JsonElement updateHead(JsonObject state, JsonObject data) {
        JsonObject u = user(state, str(data, "user_id"));
        String head = fileUrl(data);
        if (u == null || head.isEmpty()) {
            return null;
        }
        u.addProperty("user_head", head);
        return new com.google.gson.JsonPrimitive(head);
    }

    private static JsonElement wallet(JsonObject state, String userId) {
        if (userId.isEmpty()) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("moneySize", balance(state, userId));
        return out;
    }

    /** 充值：按档位加钻石，记一条充值记录，返回新余额 */
    private static JsonElement recharge(JsonObject state, JsonObject data) {
        String userId = str(data, "user_id");
        JsonObject config = find(array(state, "live_topup_configs"), "gc_id", str(data, "gc_id"));
        if (userId.isEmpty() || config == null) {
            return null;
        }
        int diamonds = integer(config, "appnumber");
        int balance = balance(state, userId) + diamonds;
        object(state, "live_wallets").addProperty(userId, balance);
        JsonObject record = new JsonObject();
        record.addProperty("user_id", userId);
        record.addProperty("name", "充值 ¥" + str(config, "money_number"));
        record.addProperty("number_size", diamonds);
        record.addProperty("time", now());
        array(state, "live_topups").add(record);
        return wallet(state, userId);
    }

    /** 流水：type 2 送出、3 收到（live_gift_flow），4 充值（live_topups）；新的在前 */
    private static JsonElement flow(JsonObject state, JsonObject data) {
        String userId = str(data, "user_id");
        int type = integer(data, "type");
        JsonArray rows = new JsonArray();
        JsonArray source = array(state, type == 4 ? "live_topups" : "live_gift_flow");
        String key = type == 3 ? "corresponding_userid" : "user_id";
        for (int i = source.size() - 1; i >= 0; i--) {
            JsonObject r = source.get(i).getAsJsonObject();
            if (!userId.isEmpty() && userId.equals(str(r, key))) {
                JsonObject row = r.deepCopy();
                if (type != 4) {
                    JsonObject other = user(state, str(r, type == 3 ? "user_id" : "corresponding_userid"));
                    row.addProperty("user_name", other == null ? "" : str(other, "user_name"));
                }
                rows.add(row);
            }
        }
        return page(rows, data);
    }

    /** 上传签名：记进 signatures，视频上传接口（/dahe/app/v1/common/upload）核对 */
    private static JsonElement signature(JsonObject state, JsonObject data) {
        if (user(state, str(data, "user_id")) == null) {
            return null;
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("signature", UUID.randomUUID().toString().replace("-", ""));
        sign.addProperty("userId", str(data, "user_id"));
        sign.addProperty("time", now());
        array(state, "signatures").add(sign);
        JsonObject out = new JsonObject();
        out.add("signature", sign.get("signature"));
        return out;
    }

    /** 上传者的短视频入库待审核（old_short_videos，audit_status 0）：视频须是上传接口上传过的文件（tecent_video_id 为其文件id） */
    private static JsonElement addVideo(JsonObject state, JsonObject data) {
        JsonObject upload = find(array(state, "uploads"), "fileId", str(data, "tecent_video_id"));
        JsonObject u = user(state, str(data, "user_id"));
        if (u == null || upload == null) {
            return null;
        }
        JsonArray videos = array(state, "old_short_videos");
        JsonObject v = new JsonObject();
        v.addProperty("short_video_id", String.valueOf(MineRoutes.nextId(videos, "short_video_id")));
        v.addProperty("short_video_title", str(data, "short_video_title"));
        v.addProperty("short_video_url", str(upload, "fileUrl"));
        // 本服务器不从视频截取封面：用占位的封面图
        v.addProperty("short_video_surface_img", str(state, "serverUrl") + "/files/poster_cover.png");
        v.addProperty("short_video_comment_num", 0);
        v.addProperty("short_video_browse_num", 0);
        v.addProperty("short_video_publish_time", now());
        v.addProperty("create_date", System.currentTimeMillis());
        v.addProperty("audit_status", 0);
        v.addProperty("user_id", str(u, "user_id"));
        v.addProperty("user_name", str(u, "user_name"));
        v.addProperty("user_head", str(u, "user_head"));
        videos.add(v);
        return v.deepCopy();
    }

    /** page_index/page_count 分页（page_count 缺省 10）；空页返回 null */
    private static JsonElement page(JsonArray rows, JsonObject data) {
        int index = Math.max(0, integer(data, "page_index"));
        int count = data.has("page_count") ? Math.max(1, integer(data, "page_count")) : PAGE;
        JsonArray out = new JsonArray();
        for (int i = index * count; i < rows.size() && out.size() < count; i++) {
            out.add(rows.get(i).deepCopy());
        }
        return out.size() == 0 ? null : out;
    }

    private static JsonArray filter(JsonArray list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                out.add(e);
            }
        }
        return out;
    }

    /** 上传的第一个文件的地址（StubServer 放在 data.files） */
    private static String fileUrl(JsonObject data) {
        JsonElement files = data.get("files");
        if (files == null || !files.isJsonArray() || files.getAsJsonArray().size() == 0) {
            return "";
        }
        return str(files.getAsJsonArray().get(0).getAsJsonObject(), "url");
    }

    private static int balance(JsonObject state, String userId) {
        JsonElement b = object(state, "live_wallets").get(userId);
        return b == null ? 0 : b.getAsInt();
    }
}
