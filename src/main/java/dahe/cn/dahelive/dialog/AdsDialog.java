/*
 * Shows a popup advert over the current activity and turns a tap on it into a navigation.
 * newInstance stores the ADInfo in the fragment arguments, and onCreateView reads it back, sizes
 * the image and close row to four fifths of the screen width and loads both pictures through
 * GlideUtils. onStart makes the window transparent and full size and swallows the back key, so
 * within this class the popup closes only through its close image or ad image clicks. onClick
 * converts the popup data into a WealthInfo.BannerBean for BannerJumpUtil, reports the click
 * through CommonUtils.ADClick and dismisses.
 */
package dahe.cn.dahelive.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.BannerJumpUtil;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.ADInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

/**
 * @Description ads弹框
 */
public class AdsDialog extends DialogFragment implements View.OnClickListener {
    private ImageView adImg;
    private ImageView closeImg;
    private RelativeLayout rl_close;
    /**
     * Popup data read from the arguments in onCreateView and used again in onClick, so it stays
     * null until the view has been created.
     */
    private ADInfo adInfo;

    /**
     * The advert is stored under the "data" key that onCreateView reads, so the framework can
     * restore it when it recreates the fragment. A null adInfo is accepted: it gives a popup with
     * nothing loaded whose ad tap does nothing.
     */
    public static AdsDialog newInstance(ADInfo adInfo) {
        AdsDialog adsDialog = new AdsDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", adInfo);
        adsDialog.setArguments(bundle);
        return adsDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog installs its content view, which happens after
        // onCreateView returns, so the dialog shows without a title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.ad_dialog, container, false);
        closeImg = root.findViewById(R.id.close_img);
        adImg = root.findViewById(R.id.ad_img);
        rl_close = root.findViewById(R.id.rl_close);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adImg.getLayoutParams();
        // Integer division happens first. A 1080 px wide screen gives 1080 / 5 * 4 = 864, and a
        // 1082 px screen also gives 864 because the remainder is dropped.
        layoutParams.width = ScreenUtils.getScreenWidth() / 5 * 4;
        // The height keeps a 1 : 1.3 ratio to that width and is truncated by the cast, so 864 *
        // 1.3 = 1123.2 becomes 1123.
        layoutParams.height = (int)(ScreenUtils.getScreenWidth() / 5 * 4 * 1.3);
        adImg.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl_close.getLayoutParams();
        // The close row gets the same four-fifths width as the image, and its height follows its
        // content.
        layoutParams1.width = ScreenUtils.getScreenWidth() / 5 * 4;
        layoutParams1.height=RelativeLayout.LayoutParams.WRAP_CONTENT;
        rl_close.setLayoutParams(layoutParams1);

        closeImg.setOnClickListener(this);
        adImg.setOnClickListener(this);
        // This is read after the click listeners are set. If it is null or has no popup, no image
        // is loaded and onClick ignores ad taps.
        adInfo = (ADInfo) getArguments().getSerializable("data");
        if (adInfo != null && adInfo.getPopup() != null) {
            // The suffix test is case-sensitive, so a URL ending in ".GIF" goes through the
            // non-GIF loader.
            if (adInfo.getPopup().getAdv_img().endsWith(".gif")){
                GlideUtils.withGif(getActivity(), adInfo.getPopup().getAdv_img(), adImg);
            }else {
                GlideUtils.with(getActivity(), adInfo.getPopup().getAdv_img(), adImg);
            }

            // The close image is chosen the same way, so it can be animated too.
            if (adInfo.getPopup().getAdv_close_img().endsWith(".gif")){
                GlideUtils.withGif(getActivity(), adInfo.getPopup().getAdv_close_img(), closeImg);
            }else {
                GlideUtils.with(getActivity(), adInfo.getPopup().getAdv_close_img(), closeImg);
            }
        }

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside touches don't cancel, and the back key is consumed below, so the popup stays
            // until onClick dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams lp;
            Window window = dialog.getWindow();
            lp = window.getAttributes();
            window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), android.R.color.transparent));
            // The height is the display height minus the status bar, e.g. 2340 - 80 = 2260 px. A
            // difference of 0 falls back to MATCH_PARENT.
            int screenHeight = (getScreenHeight(getActivity()) - getStatusBarHeight(getActivity())) == 0 ? WindowManager.LayoutParams.MATCH_PARENT : getScreenHeight(getActivity()) - getStatusBarHeight(getActivity());
            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    screenHeight

            );
            // setAttributes applies lp as it stands after these assignments, so its MATCH_PARENT
            // width and height are the last size the window receives.
            lp.windowAnimations = R.style.ad_dialog;
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.colorTransparent);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Both the down and up events of the back key return true, so the dialog never
                    // handles back and stays open. Other keys keep their default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //do nothing ..
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    // 获取屏幕高度
    private static int getScreenHeight(Activity activity) {
        // Pixel height of the default display, taken from its metrics.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. getIdentifier gives 0 when no
     * such resource exists, and the method then returns 0.
     */
    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.ad_img:
                // Without popup data a tap on the ad does nothing and the dialog stays open.
                ADInfo.PopupBean popup = adInfo == null ? null : adInfo.getPopup();
                if (popup == null) {
                    break;
                }
                // The popup is copied into a BannerBean so BannerJumpUtil can navigate from it.
                // typesOf starts as the popup's value, and the 8 and 28 branches overwrite it.
                WealthInfo.BannerBean bannerBean = new WealthInfo.BannerBean();
                bannerBean.setTable_id(adInfo.getPopup().getTable_id());
                bannerBean.setTable_id(popup.getTable_id());
                bannerBean.setTypesOf(popup.getTypesOf());

                // Types 1 and 2 pass the raw action through with an empty carousel name. Only type
                // 2 also carries a news id.
                if (popup.getAction_type() == 1 || popup.getAction_type() == 2) {
                    bannerBean.setActionType(popup.getAction_type());
                    bannerBean.setAction(popup.getAction());
                    bannerBean.setCarouselName("");
                    if (popup.getAction_type() == 2) {
                        bannerBean.setNewsId(popup.getNewsId());
                    }
                } else if (popup.getAction_type() == 8) {
                    // Type 8 copies the full set of short-video, author and community fields and
                    // pins both typesOf and actionType to 8.
                    bannerBean.setShort_video_title(popup.getShort_video_title());
                    bannerBean.setShort_video_surface_img(popup.getShort_video_surface_img());
                    bannerBean.setShort_video_comment_num(popup.getShort_video_comment_num());
                    bannerBean.setShort_video_url(popup.getShort_video_url());
                    bannerBean.setShort_video_id(popup.getShort_video_id());
                    bannerBean.setUser_head(popup.getUser_head());
                    bannerBean.setUser_name(popup.getUser_name());
                    bannerBean.setCommunityId(popup.getCommunityId());
                    bannerBean.setCommunityName(popup.getCommunityName());
                    bannerBean.setCommunityImg(popup.getCommunityImg());
                    bannerBean.setUser_id(popup.getUser_id());
                    bannerBean.setAspect_ratio(popup.getAspect_ratio());
                    bannerBean.setPlayback_type(popup.getPlayback_type());
                    bannerBean.setEdit_man(popup.getEdit_man());
                    bannerBean.setWords_newsman(popup.getWords_newsman());
                    bannerBean.setTypesOf(8);  //短视频 跳转用
                    bannerBean.setActionType(8);  //短视频 跳转用
                } else if (popup.getAction_type() == 28) {
                    // Type 28 fills the short-video fields with news data. The news title becomes
                    // the video title and the news comment count becomes the comment count,
                    // alongside the news id and URL. Both type fields are pinned to 28.
                    bannerBean.setShort_video_title(popup.getNewsTitle());
                    bannerBean.setShort_video_surface_img(popup.getShort_video_surface_img());
                    bannerBean.setShort_video_url(popup.getShort_video_url());
                    bannerBean.setShort_video_id(popup.getShort_video_id());
                    bannerBean.setCommunityImg(popup.getCommunityImg());
                    bannerBean.setCommunityName(popup.getCommunityName());
                    bannerBean.setCommunityId(popup.getCommunityId());
                    bannerBean.setUser_id(popup.getUser_id());
                    bannerBean.setNewsId(popup.getNewsId());
                    bannerBean.setShort_video_comment_num(popup.getNewsCommentsNum());
                    bannerBean.setNewsUrl(popup.getNewsUrl());
                    bannerBean.setAspect_ratio(popup.getAspect_ratio());
                    bannerBean.setPlayback_type(popup.getPlayback_type());
                    bannerBean.setTypesOf(28);  //短视频 跳转用
                    bannerBean.setActionType(28);  //短视频 跳转用

                } else {
                    // Any other type forwards only the action type and the action.
                    bannerBean.setActionType(popup.getAction_type());
                    bannerBean.setAction(popup.getAction());
                }
                // Navigation runs first, then the click is reported with the banner's table id,
                // then the popup closes.
                BannerJumpUtil.bannerJump(bannerBean, getActivity());
                CommonUtils.ADClick(getActivity(), 1, 1, bannerBean.getTable_id());
                dismiss();
                break;
        }
    }
}
