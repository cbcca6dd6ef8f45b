/*
 * Shows the signed-in user's invite code and its QR image, and lets the user share that image or
 * open the invite record list. initViewsAndEvents sets up the status bar and title, then initData
 * checks the network, signs a JSON body holding the user id and requests the code data on an IO
 * thread, handling the reply on the main thread. A reply with state 1 fills the code text, stores
 * the image URL in codeImgUrl and loads it into ivQrCode. Sharing only goes ahead once codeImgUrl
 * is non-empty and the image view holds a bitmap. The state view's retry runs initData again.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyvotor.library.base.XDBaseActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.umeng.socialize.UMShareAPI;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.ShareInfo;
import dahe.cn.dahelive.dialog.ShareDialogNew;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.view.bean.IntegralBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 邀请好友获取积分
 */
public class InviteCodeActivity extends XDBaseActivity {
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.tv_user_code)
    TextView tvUserCode;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * URL of the QR image from the last successful reply. It stays empty until data arrives, and
     * the share button does nothing while it is empty, so sharing cannot start before the request
     * succeeds.
     */
    private String codeImgUrl="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code_new;
    }

    @Override
    public Object initPresenter() {
        return null;
    }
    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        ImmersionBarUtils.setTransparentStatusBarWhiteIcon(this);
        //标题
        setBackView();
        setTitleName("邀请好友得积分");
        initView();
        initData();
    }

    /**
     * The view binding wires both the share button and the invite record link to this one handler,
     * which tells them apart by view id.
     */
    @OnClick({R.id.btn_share, R.id.tv_invite_recored})
    public void onCick(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_recored:
                ActivityUtils.startActivity(InviteRecoredActivity.class);
                break;
            case R.id.btn_share:
                // Repeated taps within the fast-double-click window are ignored, so only one share
                // dialog opens per burst of taps.
                if(!CommonUtils.isFastDoubleClick()){
                    if(!TextUtils.isEmpty(codeImgUrl)){
                        ivQrCode.setDrawingCacheEnabled(true);
                        // 获取图
                        ivQrCode.getDrawingCache();
                        ivQrCode.setDrawingCacheEnabled(false);
                        // Takes the bitmap straight from the drawable Glide placed in the view. If
                        // the image has not loaded yet, or the drawable is not a BitmapDrawable,
                        // this is null and no dialog is shown.
                        Bitmap bing = ivQrCode.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) ivQrCode.getDrawable()).getBitmap() : null;
                        if(bing!=null){
                            // Builds an image-only share dialog from the QR bitmap and shows it
                            // under the fragment tag "share".
                            WeakReference<ShareDialogNew> shareDialog = new WeakReference<>(ShareDialogNew.newInstance(ShareInfo.ShareOnlyImg(bing, 2)));
                            if(shareDialog.get()!=null){
                                shareDialog.get().show(getSupportFragmentManager(), "share");
                            }
                        }
                    }
                }

                break;
        }
    }

    /**
     * Passes every activity result on to UMShareAPI, so the share SDK can handle results that come
     * back to this activity after a share.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WeakReference<InviteCodeActivity> activity = new WeakReference<>(this);
        if (activity.get()!=null) {
            UMShareAPI.get((Context) activity.get()).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initView() {


    }
    @Override
    public void reTryClicked() {
        super.reTryClicked();
        initData();
    }

    /**
     * With no network this shows the no-network state, hides any loading overlay, shows a toast
     * and returns without making a request. Otherwise it shows loading and fetches the code data.
     */
    private void initData() {
        if (!NetworkUtils.isConnected()) {
            mStateView.showNoNetwork();
            baseHideLoading();
            CommonUtils.showToast(getResources().getString(R.string.net_error));
            return;
        }
        baseShowLoading(getResources().getString(R.string.loading));
        JSONObject jo = new JSONObject();
        jo.put("userId", BaseApplication.getUserId_2());
        // The signature is computed over the same JSON string that is sent as the second argument,
        // so both must come from this one toString result.
        String sign = CommonUtils.signUtils(jo.toString());
        RetrofitManager.getService().getCodeAndIntefral(sign, jo.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new XDBaseObserver<IntegralBean>(this, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the request's disposable to the base activity's addSubscription.
                        InviteCodeActivity.this.addSubscription(d);
                    }

                    @Override
                    public void onSuccess(XDResult<IntegralBean> stringXDResult) {
                        mStateView.showContent();
                        // Only state 1 counts as success. Any other state, or a null data body,
                        // switches the state view to empty.
                        if (stringXDResult.getState() == 1) {
                            IntegralBean data = stringXDResult.getData();
                            if (data != null) {
                                String userCode = data.getUserCode();
                                // A null code is shown as empty text.
                                tvUserCode.setText(userCode == null ? "" : userCode);
                                // The URL is stored before the image loads, so share can be tapped
                                // while Glide is still loading. The bitmap check in onCick covers
                                // that gap.
                                codeImgUrl = data.getUserCodeImg();
                                GlideUtils.with(InviteCodeActivity.this,data.getUserCodeImg(),ivQrCode);
                            } else {
                                mStateView.showEmpty();
                            }

                        } else {
                            mStateView.showEmpty();
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg, Object exception) {
                        // Showing content and then empty leaves the state view in its empty state
                        // after a failed request.
                        mStateView.showContent();
                        mStateView.showEmpty();
                    }
                    @Override
                    public void onFinish() {
                        // Hides the loading overlay that initData showed before the request.
                        InviteCodeActivity.this.baseHideLoading();
                    }
                });


    }
}
