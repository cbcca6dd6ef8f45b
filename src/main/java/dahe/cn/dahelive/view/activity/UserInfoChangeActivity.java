/*
 * Lets the signed-in user change their avatar and nickname, and sends each change to the profile
 * edit endpoint. The nickname row opens NicknameSettingActivity for a result. The avatar row opens
 * a bottom dialog whose photo option launches the system image picker, and onActivityResult routes
 * both results. A picked image is copied into the cache directory and uploaded with EasyHttp, then
 * the returned file URL goes through editUserData like a nickname. On a successful edit the saved
 * LoginInfo takes whichever keys were sent, the screen is redrawn from it, and integral task 10
 * (avatar) or 11 (nickname) is reported.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvotor.library.widegts.XDRowLayout;

import com.alibaba.fastjson.JSONObject;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.dialog.UpdateUserHeadDialog;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.retrofit.api.UpdateImageApi;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.IntegralTaskUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.bean.BaseGenericResult;
import dahe.cn.dahelive.view.bean.LoginInfo;
import dahe.cn.dahelive.view.bean.UploadImageInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人资料：修改头像、昵称（完成后提交积分任务 10 修改头像、11 修改昵称）
 */
public class UserInfoChangeActivity extends NewBaseActivity {
    /**
     * 完善用户资料接口（editUserData 的地址）
     */
    private static final String EDIT_USER_URL = "/dahe/appdaheclientuser/edituserinfo";
    /**
     * Request codes that let onActivityResult tell the image picker result from the nickname
     * editor result.
     */
    private static final int REQUEST_PHOTO = 0x2001;
    private static final int REQUEST_NICKNAME = 0x2002;

    private CircleImageView ivUserHead;
    /**
     * Shows the current nickname as its right text, which is also handed to the nickname editor as
     * its starting value.
     */
    private XDRowLayout wrNickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_change;
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        LinearLayout statusBarView = findViewById(R.id.statusBarView);
        TextView txtTitle = findViewById(R.id.txt_title);
        RelativeLayout rlUserHead = findViewById(R.id.rl_user_head);
        ivUserHead = findViewById(R.id.iv_user_head);
        wrNickname = findViewById(R.id.wr_nickname);
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        txtTitle.setText("个人资料");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        rlUserHead.setOnClickListener(v -> showHeadDialog());
        wrNickname.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NicknameSettingActivity.class);
            intent.putExtra("type", NicknameSettingActivity.TYPE_NICKNAME);
            intent.putExtra("title", wrNickname.getRightText());
            startActivityForResult(intent, REQUEST_NICKNAME);
        });
        showUserInfo();
    }

    /**
     * Fills the views from the locally saved user info; it runs at start and again after each
     * successful edit. Does nothing when no info is saved, and leaves the avatar as it is when the
     * saved head URL is empty.
     */
    private void showUserInfo() {
        LoginInfo info = UserManager.getUserInfo();
        if (info == null) {
            return;
        }
        wrNickname.setRightText(info.getUser_name() == null ? "" : info.getUser_name());
        if (!TextUtils.isEmpty(info.getUser_head())) {
            GlideUtils.with(this, info.getUser_head(), ivUserHead);
        }
    }

    /**
     * 头像只能选图片
     */
    private void showHeadDialog() {
        UpdateUserHeadDialog dialog = new UpdateUserHeadDialog(this);
        dialog.setSelectType(2);
        // Makes the dialog full width and anchors it to the bottom of the screen; skipped when the
        // dialog has no window.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.setOnUploadFileListener(new UpdateUserHeadDialog.OnUploadFileListener() {
            @Override
            public void selectPhoto() {
                // The picker returns a content URI in data.getData(), which onActivityResult
                // copies to a file before upload.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PHOTO);
            }

            @Override
            public void selectVideo() {
            }

            @Override
            public void cancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_NICKNAME) {
            String name = data.getStringExtra("title");
            // An empty nickname is never submitted; the edit sends userId and user_name and
            // reports task 11 on success.
            if (!TextUtils.isEmpty(name)) {
                JSONObject param = new JSONObject();
                param.put("userId", BaseApplication.getUserId_2());
                param.put("user_name", name);
                editUserData(param, 11);
            }
        } else if (requestCode == REQUEST_PHOTO && data.getData() != null) {
            // The content URI is copied to a real file first because the upload API is given a
            // File; a failed copy shows a toast and stops.
            File file = copyToCache(data.getData());
            if (file == null) {
                CommonUtils.showToast("图片读取失败", mContext);
                return;
            }
            uploadHead(file);
        }
    }

    /**
     * 选中的图片复制到缓存目录再上传
     */
    private File copyToCache(Uri uri) {
        // Each pick gets a new cache file named by the current time in milliseconds, so earlier
        // copies are not overwritten.
        File file = new File(getCacheDir(), "head_" + System.currentTimeMillis() + ".jpg");
        // Both streams are closed by try-with-resources; a null input stream, a failed open, or a
        // read or write error all return null.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 上传头像图片，成功后把图片地址保存为用户头像
     */
    private void uploadHead(File file) {
        // The loading indicator is hidden first on both the success and failure paths.
        baseShowLoading("上传中...");
        EasyHttp.post(this)
                .api(new UpdateImageApi(file))
                .request(new OnHttpListener<XDResult<UploadImageInfo>>() {
                    @Override
                    public void onSucceed(XDResult<UploadImageInfo> result) {
                        baseHideLoading();
                        // Success needs state 1 and a data object; the returned file URL becomes
                        // user_head and is saved through editUserData with task 10.
                        if (result != null && result.getState() == 1 && result.getData() != null) {
                            JSONObject param = new JSONObject();
                            param.put("userId", BaseApplication.getUserId_2());
                            param.put("user_head", result.getData().getFileUrl());
                            editUserData(param, 10);
                        } else {
                            CommonUtils.showToast("头像上传失败", mContext);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        baseHideLoading();
                        CommonUtils.showToast("头像上传失败", mContext);
                    }
                });
    }

    /**
     * 提交资料修改，成功后更新本地用户信息并提交对应的积分任务
     */
    private void editUserData(JSONObject param, int taskType) {
        // The same JSON string is both signed and sent as the body, so it is built once.
        String data = param.toString();
        RetrofitManager.getService()
                .editUserData(EDIT_USER_URL, CommonUtils.signUtils(data), data, null)
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<BaseGenericResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult result) {
                        // Any state other than 1 counts as failure and leaves the saved user info
                        // unchanged.
                        if (result.getState() != 1) {
                            CommonUtils.showToast("修改失败,请稍后重试", mContext);
                            return;
                        }
                        // Only the keys present in this request are copied into the saved
                        // LoginInfo, so an avatar edit keeps the nickname and a nickname edit
                        // keeps the avatar. The copy is saved before showUserInfo reads it again.
                        LoginInfo info = UserManager.getUserInfo();
                        if (info != null) {
                            if (param.containsKey("user_name")) {
                                info.setUser_name(param.getString("user_name"));
                            }
                            if (param.containsKey("user_head")) {
                                info.setUser_head(param.getString("user_head"));
                            }
                            UserManager.saveUserInfo(info);
                        }
                        showUserInfo();
                        CommonUtils.showToast("修改成功", mContext);
                        // The integral task is reported only after the server has accepted the
                        // edit.
                        IntegralTaskUtils.addIntegralJudge(mContext, taskType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.showToast("修改失败,请稍后重试", mContext);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
