/*
 * Wraps the private user_information preferences file, opened through the application context when
 * each instance is built. Missing strings read as empty, never null. Writes use apply, so they are
 * committed asynchronously.
 */
package dahe.cn.dahelive.tools;

import android.content.Context;
import android.content.SharedPreferences;

import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.constant.DHConstants;

/**
 * 用户信息存取（SharedPreferences 文件 user_information），取不到时为空字符串
 */
public class SaveSharedData {
    private final SharedPreferences shared =
            MyApplication.getContextObject().getSharedPreferences("user_information", Context.MODE_PRIVATE);

    public String getSharedPreferenceString(String key) {
        return shared.getString(key, "");
    }

    public void setSharedPreferenceString(String key, String value) {
        shared.edit().putString(key, value).apply();
    }

    /**
     * 短视频入口：1000 拍摄，2000 上传
     */
    public void setUploadShortVideoState(int state) {
        shared.edit().putInt(DHConstants.SHARED_UPLOAD_SHORTVIDEO_STATE, state).apply();
    }
}
