/*
 * Initializes the Umeng common SDK for a phone device with the app key, a fixed channel string and
 * the message secret. UMinit is an instance method, so callers must create an object first.
 */
package dahe.cn.dahelive.utils.push;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟初始化（用户同意隐私协议之后调用）
 */
public class UmInitConfig {
    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    public static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";

    public void UMinit(Context context) {
        UMConfigure.init(context, UMENG_APPKEY, "official", UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
    }
}
