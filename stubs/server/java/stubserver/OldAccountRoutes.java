// Stub API server: the older app's accounts (xUtils screens LandingActivity, PhoneLoginActivity,
// RegisteredActivity, ForgotPwdActivity, ChangePwdActivity): phone login, third-party login,
// SMS codes (issued here and checked on register/reset), registration with avatar, password
// reset and change. Data: live_users (the older accounts, shared with MyTabRoutes and
// OldMainRoutes); runtime old_sms_codes.
package stubserver;

import static stubserver.StubJson.array;
import static stubserver.StubJson.integer;
import static stubserver.StubJson.object;
import static stubserver.StubJson.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

final class OldAccountRoutes {
    private static final Random RANDOM = new Random();

    private OldAccountRoutes() {
    }

    static void register(Map<String, StubServer.Handler> routes, JsonObject state) {
        routes.put("/dahelive_ssm/appuser/login.do", data -> {
            JsonObject user = byLogin(state, str(data, "user_login_name"));
            return user != null && str(user, "user_password").equals(str(data, "user_password")) ? landing(user) : null;
        });
        routes.put("/live_ssm/appuser/thirdlogin.do", data -> thirdLogin(state, data));
        // 注册验证码：已注册返回 state 1；否则发码，state 0 + data.code（旧接口的约定）
        routes.put("/live_ssm/appuser/verificationPhone.do", data -> {
            String phone = str(data, "user_login_name");
            if (phone.isEmpty()) {
                return null;
            }
            if (byLogin(state, phone) != null) {
                return StubServer.answer(1, "手机号已注册", null);
            }
            return StubServer.answer(0, "短信验证码已发送", issueCode(state, phone));
        });
        routes.put("/live_ssm/appuser/register.do", data -> register(state, data));
        // 找回密码验证码：未注册 state 0；已注册发码，state 1 + data.code
        routes.put("/app_ssm/appuser/retrievePhone.do", data -> {
            String phone = str(data, "user_login_name");
            return byLogin(state, phone) == null ? null : issueCode(state, phone);
        });
        routes.put("/app_ssm/appuser/retrievePassword.do", data -> {
            String phone = str(data, "user_login_name");
            JsonObject user = byLogin(state, phone);
            if (user == null || !takeCode(state, phone, str(data, "code")) || str(data, "user_password").isEmpty()) {
                return null;
            }
            user.addProperty("user_password", str(data, "user_password"));
            return landing(user);
        });
        routes.put("/live_ssm/appuser/changepwd.do", data -> {
            JsonObject user = byLogin(state, str(data, "user_login_name"));
            if (user == null || !str(user, "user_password").equals(str(data, "user_password"))
                    || str(data, "user_changepwd").isEmpty()) {
                return null;
            }
            user.addProperty("user_password", str(data, "user_changepwd"));
            return new JsonObject();
        });
    }

    /** 发一个 6 位验证码并记下（同一手机号以最后一次为准） */
    private static JsonObject issueCode(JsonObject state, String phone) {
        int code = 100000 + RANDOM.nextInt(900000);
        object(state, "old_sms_codes").addProperty(phone, code);
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        return out;
    }

    /** 验证码正确时作废并返回 true */
    private static boolean takeCode(JsonObject state, String phone, String code) {
        JsonObject codes = object(state, "old_sms_codes");
        if (code.isEmpty() || !codes.has(phone) || !codes.get(phone).getAsString().equals(code)) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private static JsonElement register(JsonObject state, JsonObject data) {
        String phone = str(data, "user_login_name");
        if (phone.isEmpty() || byLogin(state, phone) != null || str(data, "user_password").isEmpty()
                || !takeCode(state, phone, str(data, "code"))) {
            return null;
        }
        JsonObject user = newUser(state, str(data, "user_name"), "");
        user.addProperty("user_login_name", phone);
        user.addProperty("user_password", str(data, "user_password"));
        user.addProperty("user_roles", data.has("user_roles") ? integer(data, "user_roles") : 2);
        if (data.has("files")) {
            for (JsonElement f : data.getAsJsonArray("files")) {
                if ("userHead".equals(str(f.getAsJsonObject(), "field"))) {
                    user.addProperty("user_head", str(f.getAsJsonObject(), "url"));
                }
            }
        }
        return landing(user);
    }

    /** 第三方登录：按 uid + loginType 找到账号，没有则新建 */
    private static JsonElement thirdLogin(JsonObject state, JsonObject data) {
        String uid = str(data, "uid");
        String type = str(data, "loginType");
        if (uid.isEmpty()) {
            return null;
        }
        for (JsonElement e : array(state, "live_users")) {
            JsonObject u = e.getAsJsonObject();
            if (uid.equals(str(u, "third_uid")) && type.equals(str(u, "login_type"))) {
                return landing(u);
            }
        }
        JsonObject user = newUser(state, str(data, "name"), str(data, "iconurl"));
        user.addProperty("third_uid", uid);
        user.addProperty("login_type", type);
        user.addProperty("user_roles", 2);
        return landing(user);
    }

    private static JsonObject newUser(JsonObject state, String name, String head) {
        JsonArray users = array(state, "live_users");
        int max = 20000;
        for (JsonElement e : users) {
            max = Math.max(max, integer(e.getAsJsonObject(), "user_id"));
        }
        String id = String.valueOf(max + 1);
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("user_name", name);
        user.addProperty("user_head", head.isEmpty() ? null : head);
        user.addProperty("default_head", str(state, "serverUrl") + "/files/default_head.png");
        user.addProperty("user_sig", "sig-" + id);
        user.addProperty("audit_state", 0);
        user.addProperty("user_state", 1);
        user.addProperty("user_title", "");
        users.add(user);
        return user;
    }

    /** UserLandingrReturnModel：不带密码 */
    private static JsonObject landing(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("user_password");
        out.remove("third_uid");
        out.remove("login_type");
        return out;
    }

    private static JsonObject byLogin(JsonObject state, String phone) {
        if (phone.isEmpty()) {
            return null;
        }
        for (JsonElement e : array(state, "live_users")) {
            if (phone.equals(str(e.getAsJsonObject(), "user_login_name"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
