package dahe.cn.dahelive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import dahe.cn.dahelive.constants.ApiConstants;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.retrofit.SignUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 通用工具
 */
public class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    public static void showToast(String msg) {
        showToast(msg, Utils.getApp());
    }

    public static void showToast(String msg, Context context) {
        if (context == null || isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 接口签名：md5(data + time + key)，签名用的时间戳保存在 ApiConstants.TimeStr
     */
    public static String signUtils(String data) {
        ApiConstants.TimeStr = String.valueOf(SignUtil.getTimeStamp());
        return SignUtil.createMd5Sign(data, ApiConstants.TimeStr);
    }

    /**
     * 广告点击统计
     *
     * @param type     客户端类型
     * @param position 广告位置：1 首页弹窗，2 首页悬浮，3 热榜，6 关注列表，7 启动页
     * @param tableId  广告id
     */
    public static void ADClick(Context context, int type, int position, int tableId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("position", position);
            jsonObject.put("tableId", tableId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        String sign = signUtils(data);
        RetrofitManager.getService().getADClick(sign, data, ApiConstants.TimeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> LogUtils.d("ADClick " + result.getState()),
                        throwable -> LogUtils.d("ADClick " + throwable.getMessage()));
    }

    /**
     * 打开本应用的通知设置
     */
    public static void goToNoticeSetting(Activity activity) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
