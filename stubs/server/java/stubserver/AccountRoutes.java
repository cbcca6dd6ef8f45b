// Stub server routes for login and account (phone and WeChat login, real-name binding, settings and the 我的 tab): SMS codes are
// issued and checked, accounts are found or created, profile, roles, real-name records and the
// points-mall switch are read from and written to the in-memory state.
//
// Data keys: "accounts" (array of LoginInfo objects plus "phone", "unionid", "unread"),
// "house_infos" (object userId -> {userName, userIdcard, userPhone}), "shop_config" (ShopInfo).
// Runtime keys: "login_codes", "house_codes" (phone -> issued code).
package stubserver;

import static stubserver.StubJson.object;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Map<String, StubServer.Handler> routes, JsonObject state) {
        // SMS code for phone login -> CodeInfo {code}
        routes.put("/dahe/appdaheclientuser/quicklogingetcode", data -> {
            String phone = str(data, "user_login_name");
            if (phone.length() != 11) {
                return null;
            }
            return codeInfo(issue(state, "login_codes", phone));
        });
        // phone + code login -> LoginInfo (account created on first login)
        routes.put("/dahe/appdaheclientuser/quicklogin", data -> {
            String phone = str(data, "user_login_name");
            if (!consume(state, "login_codes", phone, data.get("code"))) {
                return null;
            }
            JsonObject account = find(state, "phone", phone);
            if (account == null) {
                account = create(state, "用户" + phone.substring(7), "");
                account.addProperty("phone", phone);
            }
            return loginInfo(account);
        });
        // WeChat login (unionid) -> LoginInfo
        routes.put("/dahe/appdaheclientuser/thirdlogin", data -> {
            String unionid = str(data, "uid");
            if (unionid.isEmpty()) {
                return null;
            }
            JsonObject account = find(state, "unionid", unionid);
            if (account == null) {
                account = create(state, str(data, "name"), str(data, "iconurl"));
                account.addProperty("unionid", unionid);
            }
            return loginInfo(account);
        });
        // cancel ("0") or request ("1") the deletion of an account
        routes.put("/dahe/appdaheclientuser/accountoff", data -> {
            JsonObject account = find(state, "user_id", str(data, "userId"));
            if (account == null) {
                return null;
            }
            if ("0".equals(str(data, "isCancel"))) {
                account.remove("cancel_date");
            } else {
                account.addProperty("cancel_date", LocalDate.now().plusDays(15).toString());
            }
            return new JsonObject();
        });
        // profile: nickname and head image (UserInfoChangeActivity)
        routes.put("/dahe/appdaheclientuser/edituserinfo", data -> {
            JsonObject account = find(state, "user_id", str(data, "userId"));
            if (account == null) {
                return null;
            }
            for (String key : new String[]{"user_name", "user_head"}) {
                if (!str(data, key).isEmpty()) {
                    account.addProperty(key, str(data, key));
                }
            }
            return loginInfo(account);
        });
        // 我的: reporter / leader roles of a user -> LoginInfo
        routes.put("/dahe/appreporter/isreporter", data -> {
            JsonObject account = find(state, "user_id", str(data, "userId"));
            return account == null ? null : loginInfo(account);
        });
        // 我的: unread messages -> CommonInfo {is_has_unread}
        routes.put("/dahe/appdahehomethird/ishasunread", data -> {
            JsonObject account = find(state, "user_id", str(data, "userId"));
            if (account == null) {
                return null;
            }
            JsonObject info = new JsonObject();
            int unread = account.has("unread") ? account.get("unread").getAsInt() : 0;
            info.addProperty("is_has_unread", unread > 0 ? 1 : 0);
            return info;
        });
        // 我的: points-mall switch -> ShopInfo
        routes.put("/dahe/appsysconfig/sysconfig", data -> state.get("shop_config"));
        // SMS code for real-name binding -> CommonInfo {code}
        routes.put("/dahe/apphouse/housecheckcode", data -> {
            String phone = str(data, "userPhone");
            if (phone.length() != 11) {
                return null;
            }
            return codeInfo(issue(state, "house_codes", phone));
        });
        // save the real-name record once; the code issued for the phone must match
        routes.put("/dahe/apphouse/saveinfo", data -> {
            String userId = str(data, "userId");
            JsonObject infos = object(state, "house_infos");
            if (find(state, "user_id", userId) == null || infos.has(userId)
                    || str(data, "userName").isEmpty() || !str(data, "userIdcard").matches("\\d{17}[\\dX]")
                    || !consume(state, "house_codes", str(data, "userPhone"), data.get("code"))) {
                return null;
            }
            JsonObject info = new JsonObject();
            info.addProperty("userName", str(data, "userName"));
            info.addProperty("userIdcard", str(data, "userIdcard"));
            info.addProperty("userPhone", str(data, "userPhone"));
            infos.add(userId, info);
            return new JsonObject();
        });
        // the user's real-name record -> HouseInfo (none: state 0)
        routes.put("/dahe/apphouse/housecheck", data -> object(state, "house_infos").get(str(data, "userId")));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static JsonArray accounts(JsonObject state) {
        if (!state.has("accounts") || !state.get("accounts").isJsonArray()) {
            state.add("accounts", new JsonArray());
        }
        return state.getAsJsonArray("accounts");
    }

    private static JsonObject find(JsonObject state, String key, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (JsonElement e : accounts(state)) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new plain user with the next free id. */
    private static JsonObject create(JsonObject state, String name, String head) {
        long max = 1000;
        for (JsonElement e : accounts(state)) {
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "user_id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not take part
            }
        }
        JsonObject account = new JsonObject();
        account.addProperty("user_id", String.valueOf(max + 1));
        account.addProperty("user_name", name);
        account.addProperty("user_head", head);
        account.addProperty("user_type", 1);
        account.addProperty("user_state", 1);
        account.addProperty("isReporter", 0);
        account.addProperty("isLeader", 0);
        accounts(state).add(account);
        return account;
    }

    /** The account as the app's LoginInfo: without the server-side fields. */
    private static JsonObject loginInfo(JsonObject account) {
        JsonObject info = account.deepCopy();
        info.remove("phone");
        info.remove("unionid");
        info.remove("unread");
        return info;
    }

    private static int issue(JsonObject state, String key, String phone) {
        int code = ThreadLocalRandom.current().nextInt(1000, 10000);
        object(state, key).addProperty(phone, code);
        return code;
    }

    /** True when the code was issued for this phone; it can be used once. */
    private static boolean consume(JsonObject state, String key, String phone, JsonElement code) {
        JsonObject codes = object(state, key);
        if (phone.isEmpty() || code == null || code.isJsonNull() || !codes.has(phone)) {
            return false;
        }
        try {
            if (codes.get(phone).getAsInt() != code.getAsInt()) {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private static JsonObject codeInfo(int code) {
        JsonObject info = new JsonObject();
        info.addProperty("code", code);
        return info;
    }
}
