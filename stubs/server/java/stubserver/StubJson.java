// Stub server: the JSON helpers the route classes share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class StubJson {

    private StubJson() {
    }

    /** 字段的文字，没有或为 null 时是空串 */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** 字段的整数，没有或不是数字时是 0 */
    static int integer(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 空列表按“暂无数据”（state 0）返回，页面据此清空列表、结束加载更多 */
    static JsonElement nonEmpty(JsonArray a) {
        return a.size() == 0 ? null : a;
    }

    /** 数据中的数组，没有时建一个空的 */
    static JsonArray array(JsonObject state, String key) {
        if (!state.has(key) || !state.get(key).isJsonArray()) {
            state.add(key, new JsonArray());
        }
        return state.getAsJsonArray(key);
    }

    /** 数据中的对象，没有时建一个空的 */
    static JsonObject object(JsonObject state, String key) {
        if (!state.has(key) || !state.get(key).isJsonObject()) {
            state.add(key, new JsonObject());
        }
        return state.getAsJsonObject(key);
    }

    /** 第一个字段 key 等于 value 的对象，没有时 null */
    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }

    static List<JsonObject> filter(JsonArray array, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (e.isJsonObject() && keep.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonArray toArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** 一个用户（accounts）在关注、粉丝、推荐和小组成员列表中的样子 */
    static JsonObject person(JsonObject user) {
        JsonObject p = new JsonObject();
        p.addProperty("userId", str(user, "user_id"));
        p.addProperty("userName", str(user, "user_name"));
        p.addProperty("userHeadImg", str(user, "user_head"));
        p.addProperty("userRescribe", str(user, "user_title"));
        p.addProperty("auditState", str(user, "audit_state"));
        p.addProperty("reporterId", str(user, "reporterId"));
        p.addProperty("isReporter", str(user, "reporterId").isEmpty() ? 0 : 1);
        return p;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
