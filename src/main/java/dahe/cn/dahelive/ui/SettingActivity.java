/*
 * Runs the settings screen: a WiFi toggle, the current version, the cache size, and handling for
 * taps on about, feedback, wallet, password change, update check, cache clearing and logout.
 * onCreate fills the views from the "user_information" preferences and the package info. onClick
 * starts xUtils posts whose callbacks open WebVActivity, show the update dialog, or register a
 * visitor account. Cache clearing runs on a worker thread that reports back to handler with
 * message 0 or 1. The update path sets updateurl in updatepost before listener's positive button
 * passes it to update, which enqueues a DownloadManager request. The loading dialog mWeiboDialog
 * is shared: each action that opens one overwrites the field, and the callbacks close whatever it
 * holds.
 */
package dahe.cn.dahelive.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.UserLandingrReturnModel;
import dahe.cn.dahelive.myview.MyToggleButton;
import dahe.cn.dahelive.tools.DatasClean;
import dahe.cn.dahelive.tools.Logic;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;
import dahe.cn.dahelive.tools.WeiboDialogUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    /**
     * Injected by x.view().inject in onCreate; its checked state mirrors the "wifi_state"
     * preference.
     */
    @ViewInject(R.id.setting_mtb_wifi)
    MyToggleButton mMtbWifi;

    /**
     * Row for changing the password, hidden in onCreate when no real login name is stored.
     */
    @ViewInject(R.id.fram_my_linear_changepwd)
    LinearLayout mLgroupChangepwd;
    //------------------下载apk的标记
    static final String DOWNLOAD_FILE_NAME = "dahelive.apk";
    /**
     * Id returned by manager.enqueue; it is 0 until the first download is queued, and update()
     * queries DownloadManager with it to see whether that download is still running.
     */
    private long downloadId;
    //-----------------检查更新的控件定义
    @ViewInject(R.id.setting_txt_checkupdata)
    TextView mTxtCheckupdata;
    //-----------------清理缓存的控件定义
    @ViewInject(R.id.setting_txt_cleandatas)
    TextView mTxtCleanDatas;
    @ViewInject(R.id.setting_linear_checkupdata)
    LinearLayout mLinearCheckupdata;
    @ViewInject(R.id.setting_linear_cleandatas)
    LinearLayout mLinearCleanDatas;
    //-----------------------转盘空间
    private Dialog mWeiboDialog;//转盘控件的实例化


    /**
     * The "user_information" preferences opened in onCreate, holding wifi_state, user_login_name,
     * landingstate, otherlanding_state and the visitor credentials written by postvisitor.
     */
    private SharedPreferences shared;
    private DownloadManager manager;
    /**
     * Set from the response's advertising_address in updatepost just before the update dialog
     * shows, then read by listener.
     */
    String updateurl;
    /**
     * Taken from PackageInfo in onCreate; if that lookup fails it stays 0, and updatepost compares
     * it with the server's number.
     */
    int versionCode;
    String versionName;
    private String im_user_sig;
    private String user_head;
    private String user_name;
    private String im_user_id;
    private Logic logic;
    /**
     * Read on logout from "otherlanding_state"; 0x01 and 0x02 choose which third-party
     * authorization is deleted, and the default 0x4d matches neither.
     */
    int loginTypenum;

    /**
     * Divides a pixel value by the display density, e.g. 300 px at density 2.0 gives 150 dp; the
     * result is not rounded.
     */
    public static float px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (pxValue / scale);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run after setContentView and before any injected field is used, or the @ViewInject
        // fields below are still null.
        x.view().inject(this);

        logic = new Logic();
        shared = getSharedPreferences("user_information", Context.MODE_PRIVATE);
        boolean wifistate = shared.getBoolean("wifi_state", false);

        mMtbWifi.setChecked(wifistate);
        manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        //---------修改密码界面显示与隐藏
        String loginname = shared.getString("user_login_name", "111");

        // "111" is the default returned when no login name is stored, so both a missing and an
        // empty name hide the change-password row.
        if (loginname.equals("111") || loginname.equals("")) {
            mLgroupChangepwd.setVisibility(View.GONE);
        } else
            mLgroupChangepwd.setVisibility(View.VISIBLE);

        // The listener is attached after setChecked, so restoring the saved state does not fire
        // onCheckedChanged and rewrite the preference.
        mMtbWifi.setOnCheckedChangeListener(this);
        //-----------------------获取手机的版本信息
        PackageManager pm = this.getPackageManager();
        // If the package lookup fails the exception is swallowed, leaving versionCode at 0 and the
        // version label as the layout set it.
        try {
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
            mTxtCheckupdata.setText("当前版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        //---------------计算缓存的大小------------
        long sof = 0;
        try {
            sof = getFolderSize(getCacheDir());
            // Adds the internal cache directory to the external one under Android/data for this
            // package; a missing directory contributes 0 because getFolderSize catches the failure
            // of listFiles.
            sof += getFolderSize(new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/dahe.cn.dahelive/cache/"));
            mTxtCleanDatas.setText(DatasClean.getFormatSize(sof));

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sums file lengths recursively, e.g. a folder with a 100-byte file and a subfolder holding a
     * 50-byte file gives 150. When listing fails (listFiles returns null for a missing or
     * unreadable path), the caught exception makes the method return what it had summed so far, 0
     * for that folder.
     */
    private long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Event({R.id.setting_img_back, R.id.fram_my_linear_changepwd,
            R.id.setting_txt_about,
            R.id.setting_txt_feedback,
            R.id.setting_txt_topup,
            R.id.setting_btn_exit,
            R.id.setting_linear_checkupdata,
            R.id.setting_linear_cleandatas})
    private void onClick(View vid) {
        // For the remote pages the post is issued first and the loading dialog assigned after; the
        // callbacks close whatever mWeiboDialog holds when they run.
        switch (vid.getId()) {
            case R.id.setting_txt_about:
                // The number is sent as configuration_type_id and the title is passed on to
                // WebVActivity with the page address from the response.
                addresspost("http://live.example:80/dahelive_ssm/appconfiguart/getaddress.do", 4, "关于");
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "正在加载...");
                break;
            case R.id.setting_txt_feedback:
                addresspost("http://live.example:80/dahelive_ssm/appconfiguart/getaddress.do", 2, "意见反馈");
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "正在加载...");
                break;
            case R.id.setting_txt_topup:
                startActivity(new Intent(SettingActivity.this, MyWalletActivity.class));
                break;
            case R.id.fram_my_linear_changepwd:
                //-----------加入修改密码列表---------
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.setting_img_back:
                SettingActivity.this.finish();
                break;
            case R.id.setting_linear_checkupdata:
                // Uses configuration_type_id 6; updatepost reads the same pageshow_address key,
                // but here as a version number.
                updatepost("https://live.example/dahelive_ssm/appconfiguart/getaddress.do", 6);
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "正在加载...");
                break;
            case R.id.setting_linear_cleandatas:
                mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "正在清除...");
                // Clearing runs off the main thread, and its result comes back through handler,
                // which closes this dialog.
                new Thread(new clearCache()).start();
                break;
            case R.id.setting_btn_exit:
                //---------清除第三方数据
                SharedPreferences shre = getSharedPreferences("user_information", Context.MODE_PRIVATE);
                // Reads through shared, which is the same "user_information" file as shre, so both
                // see the same values.
                int registerstate = shared.getInt("landingstate", DHConstants.LANDING_NO);
                loginTypenum = shared.getInt("otherlanding_state", 0x4d);
                if (registerstate == DHConstants.LANDING_NO) {
                    Toast.makeText(SettingActivity.this, "你还未登录", Toast.LENGTH_SHORT).show();
                } else {
                    // Authorization is revoked only for 0x01 (SHARE_MEDIA.WEIXIN) or 0x02
                    // (SHARE_MEDIA.SINA); other values skip straight to clearing the preferences.
                    if (loginTypenum == (0x01)) {
                        UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    } else if (loginTypenum == (0x02)) {
                        UMShareAPI.get(SettingActivity.this).deleteOauth(SettingActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                    }

                    // Clears the whole file, including wifi_state and landingstate, before
                    // postvisitor writes the visitor credentials back into it.
                    SharedPreferences.Editor editor = shre.edit();
                    editor.clear();
                    editor.commit();
                    postvisitor();
                }
                break;
        }

    }

    /**
     * Registers a visitor account. On state 1 it stores the returned name, sig, id and head in
     * shared, logs them in through logic.imuserLogin, finishes this screen and sends a local
     * broadcast with changeindex 1. Any other state does nothing visible, while JSON and network
     * errors show a failure toast.
     */
    private void postvisitor() {
        RequestParams requestParams = new RequestParams("https://live.example/dahelive_ssm/appuser/registervisitor.do");
        requestParams.addQueryStringParameter("sign", DHConstants.SIGN);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int staet = jsonObject.getInt("state");
                    if (staet == 1) {
                        // The body is parsed a second time with Gson into the typed wrapper so
                        // getDatas() yields the user model.
                        ResponseObject<UserLandingrReturnModel> responseObject = new GsonBuilder().create().fromJson(result, new TypeToken<ResponseObject<UserLandingrReturnModel>>() {
                        }.getType());
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("user_name", responseObject.getDatas().getUser_name());
                        editor.putString("user_sig", responseObject.getDatas().getUser_sig());
                        editor.putString("user_id", responseObject.getDatas().getUser_id());
                        editor.putString("user_head", responseObject.getDatas().getUser_head());
                        editor.putInt("visitor_landing", 0x225a);
                        editor.putInt("user_roles", 3);
                        editor.commit();

                        im_user_sig = responseObject.getDatas().getUser_sig();
                        user_head = responseObject.getDatas().getUser_head();
                        user_name = responseObject.getDatas().getUser_name();
                        im_user_id = responseObject.getDatas().getUser_id();
                        logic.imuserLogin(im_user_id, im_user_sig, user_name, user_head);
                        SettingActivity.this.finish();
                        Intent intent = new Intent();
                        intent.setAction("899skslasa");
                        intent.putExtra("changeindex", 1);
                        // Delivered only to receivers registered with LocalBroadcastManager in
                        // this process for that exact action string.
                        LocalBroadcastManager.getInstance(SettingActivity.this).sendBroadcast(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(SettingActivity.this, "游客登录失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SettingActivity.this, "游客登录失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Queries DownloadManager for downloadId with STATUS_RUNNING. If such a row exists nothing is
     * queued; otherwise a new request saves the file to this app's external files directory as
     * DOWNLOAD_FILE_NAME, and downloadId is replaced with the new id. The cursor is closed on both
     * branches.
     */
    private void update(String updatepath) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId).setFilterByStatus(DownloadManager.STATUS_RUNNING);
        Cursor cursor = manager.query(query);
        //检测下载的任务是否已经开启
        if (cursor.moveToNext()) {
        } else {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updatepath));
            // Mobile and WiFi are both allowed here, whatever the wifi_state toggle holds.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setVisibleInDownloadsUi(true);
            request.setTitle("豫直播正在下载");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setDestinationInExternalFilesDir(this, null, DOWNLOAD_FILE_NAME);
            downloadId = manager.enqueue(request);
        }
        cursor.close();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.setting_mtb_wifi) {
            SharedPreferences.Editor editor = shared.edit();
            editor.putBoolean("wifi_state", isChecked);
            editor.commit();
        }
    }

    /**
     * Posts a multipart request with sign and the type id. On success it opens WebVActivity with
     * the title and data.pageshow_address. A missing data object or key throws JSONException and
     * shows a toast, and the loading dialog is closed on success and on both error paths.
     */
    private void addresspost(String url, int configuration_type_id, final String title) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setMultipart(true);
        requestParams.addQueryStringParameter("sign", DHConstants.SIGN);
        requestParams.addQueryStringParameter("configuration_type_id", configuration_type_id + "");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Intent intent=new Intent(SettingActivity.this,WebVActivity.class);
                    intent.putExtra("title",title);

                   intent.putExtra("addressurl",jsonObject.getJSONObject("data").getString("pageshow_address"));
                    startActivity(intent);
                    WeiboDialogUtils.closeDialog(mWeiboDialog);

                } catch (JSONException e) {
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(SettingActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(SettingActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * On state 1, data.pageshow_address is parsed as an int and compared with versionCode. For
     * example, versionCode 12 against "15" shows the update dialog, while "12" reports the latest
     * version. Non-numeric text, including an empty string, throws NumberFormatException, which is
     * caught with the JSON errors, so the empty-string check below only ever sees non-empty text.
     */
    private void updatepost(String url, int configuration_type_id) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setMultipart(true);
        requestParams.addQueryStringParameter("sign", DHConstants.SIGN);
        requestParams.addQueryStringParameter("configuration_type_id", configuration_type_id + "");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Intent intent = new Intent(SettingActivity.this, WebVActivity.class);
                    if (jsonObject.getInt("state") == 1) {
                        intent.putExtra("addressurl", jsonObject.getJSONObject("data").getString("pageshow_address"));

                        if (versionCode >= Integer.parseInt(jsonObject.getJSONObject("data").getString("pageshow_address"))) {
                            Toast.makeText(SettingActivity.this, "已是最新版本", Toast.LENGTH_LONG).show();
                        } else {
                            if (!jsonObject.getJSONObject("data").getString("pageshow_address").equals("")) {
                                SharedPreferences.Editor editor = shared.edit();
                                // advertising_address is saved to preferences and kept in
                                // updateurl, the address update() later downloads.
                                editor.putString("advertising_address", jsonObject.getJSONObject("data").getString("advertising_address"));
                                editor.commit();
                                updateurl = jsonObject.getJSONObject("data").getString("advertising_address");
                                Toast.makeText(SettingActivity.this, "应用有更新", Toast.LENGTH_LONG).show();
                                AlertDialog alertdialog = new AlertDialog.Builder(SettingActivity.this).create();
                                alertdialog.setTitle("系统提示");
                                alertdialog.setMessage("应用有更新，是否更新？");
                                alertdialog.setButton("立即更新", listener);//setButton是设置按钮，BUTTON_POSITIVE是更新按钮
                                alertdialog.setButton2("稍后再说", listener);//setButton2是设置，BUTTON_NEGATIVE是取消按钮
                                alertdialog.show();
                            }
                        }
                        // Every state-1 outcome closes the loading dialog here, whether or not the
                        // update dialog was shown.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    } else {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(SettingActivity.this, "已是最新版本", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(SettingActivity.this, "检查更新失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(SettingActivity.this, "检查更新失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Both dialog buttons share this listener; only BUTTON_POSITIVE starts the download, and the
     * negative button just lets the dialog close.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:

                    update(updateurl);
                    break;

            }
        }
    };

    /**
     * Receives the results of deleteOauth. It only logs, plus a toast on cancel, so logout does
     * not wait for it: onClick clears the preferences and calls postvisitor right after requesting
     * revocation.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            MySystemTool.out("aaaaa" + "---onStart---");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            MySystemTool.out("aaaaa" + "---onError----" + action);
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
            MySystemTool.out("aaaaa" + "---onCancel----" + action);
        }
    };

    /**
     * Created without a Looper argument, so it handles messages on the thread that built the
     * activity. clearCache sends 1 for failure and 0 for success.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(SettingActivity.this, "清理未完成", Toast.LENGTH_SHORT).show();
            }
            if (msg.what == 0) {

                Toast.makeText(SettingActivity.this, "清理完成", Toast.LENGTH_SHORT).show();


                try {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    // Recomputes the same two directories as onCreate so the label shows the size
                    // after clearing.
                    long sof = getFolderSize(getCacheDir());
                    sof += getFolderSize(new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/dahe.cn.dahelive/cache/"));
                    mTxtCleanDatas.setText(DatasClean.getFormatSize(sof));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

        }
    };

    /**
     * Clears the caches through DatasClean, waits, then checks the text from getTotalCacheSize:
     * any text beginning with "0" counts as cleared and sends 0, anything else sends 1.
     */
    class clearCache implements Runnable {
        @Override
        public void run() {
            try {

                DatasClean.clearAllCache(SettingActivity.this);
                // The result is sent only after this sleep, so the loading dialog stays up for at
                // least three seconds.
                Thread.sleep(3000);
                String ts = DatasClean.getTotalCacheSize(SettingActivity.this);
                if (ts.startsWith("0")) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including an interrupted sleep, is reported to handler as an
                // unfinished clean.
                handler.sendEmptyMessage(1);
            }
        }
    }

}
