/*
 * Stores the logged-in user as one Gson JSON string under a single SPUtils key. Login state and
 * user id are worked out by reading and parsing that string on every call. Removing the key logs
 * the user out.
 */
package dahe.cn.dahelive.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import dahe.cn.dahelive.view.bean.LoginInfo;

/**
 * 登录用户信息，保存在 SharedPreferences 中
 */
public class UserManager {
    private static final String KEY_USER_INFO = "user_info";
    private static final Gson GSON = new Gson();

    private UserManager() {
    }

    public static void saveUserInfo(LoginInfo info) {
        SPUtils.getInstance().put(KEY_USER_INFO, GSON.toJson(info));
    }

    public static LoginInfo getUserInfo() {
        String json = SPUtils.getInstance().getString(KEY_USER_INFO, "");
        // A missing key reads as an empty string and returns null, which means no user is saved.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, LoginInfo.class);
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserId());
    }

    public static String getUserId() {
        LoginInfo info = getUserInfo();
        // Never returns null. Missing info or a null id becomes an empty string, which isLogin
        // treats as logged out.
        return info == null || info.getUser_id() == null ? "" : info.getUser_id();
    }

    public static void clearUserInfo() {
        SPUtils.getInstance().remove(KEY_USER_INFO);
    }
}
