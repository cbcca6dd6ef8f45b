/*
 * A bottom sheet that shares a ShareInfo to the WEIXIN or WEIXIN_CIRCLE targets through
 * ShareUtils, copies its link, or asks the host to refresh. newInstance stores the ShareInfo both
 * as a Parcelable argument and as a direct field. onCreateDialog falls back to the argument only
 * when the field is empty, as it is after the fragment is recreated. isImageShare decides both
 * which rows are shown and which ShareUtils call is made, and every click closes the sheet.
 */
package dahe.cn.dahelive.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.ShareInfo;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ShareUtils;

/**
 * 底部分享弹窗：按 ShareInfo 的类型分享网页（0、4）或图片（3 名片、5 仅图片）到微信、朋友圈；
 * 网页分享还可复制链接、刷新（onOtherClick(1)）
 */
public class ShareDialogNew extends DialogFragment implements View.OnClickListener {

    private static final String KEY_SHARE_INFO = "share_info";

    private ShareInfo shareInfo;
    private UMShareListener umShareListener;
    private OnDialogListener mDialogListener;

    public static ShareDialogNew newInstance(ShareInfo shareInfo) {
        return newInstance(shareInfo, null);
    }

    public static ShareDialogNew newInstance(ShareInfo shareInfo, UMShareListener umShareListener) {
        ShareDialogNew dialog = new ShareDialogNew();
        Bundle args = new Bundle();
        args.putParcelable(KEY_SHARE_INFO, shareInfo);
        dialog.setArguments(args);
        // 位图不随 Parcel 传递，直接保留对象
        dialog.shareInfo = shareInfo;
        // The share listener lives only in this field; it is not put into the arguments.
        dialog.umShareListener = umShareListener;
        return dialog;
    }

    public void setItemListener(OnDialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the instance passed to newInstance when there is one, so its bitmap is kept, and
        // reads the Parcelable only as a fallback.
        if (shareInfo == null && getArguments() != null) {
            shareInfo = getArguments().getParcelable(KEY_SHARE_INFO);
        }
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_new);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        dialog.findViewById(R.id.ll_weixin).setOnClickListener(this);
        dialog.findViewById(R.id.ll_weixin_circle).setOnClickListener(this);
        dialog.findViewById(R.id.ll_copy_link).setOnClickListener(this);
        dialog.findViewById(R.id.ll_refresh).setOnClickListener(this);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // 图片分享没有链接，也不需要刷新
        if (isImageShare()) {
            dialog.findViewById(R.id.ll_copy_link).setVisibility(View.GONE);
            dialog.findViewById(R.id.ll_refresh).setVisibility(View.GONE);
        }
        return dialog;
    }

    private boolean isImageShare() {
        // Types 3 and 5 are image shares. A null shareInfo counts as a web share for the layout,
        // but share returns before using it.
        return shareInfo != null && (shareInfo.getShareType() == 3 || shareInfo.getShareType() == 5);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_weixin) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.ll_weixin_circle) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.ll_copy_link) {
            ClipboardManager manager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts the URL on the clipboard as plain text; the sheet then closes, as it does for
            // every other click.
            manager.setPrimaryClip(ClipData.newPlainText("Label", shareInfo.getUrl()));
            CommonUtils.showToast("已复制", getActivity());
        } else if (id == R.id.ll_refresh) {
            if (mDialogListener != null) {
                // Action 1 is the only value sent here and stands for refresh; what refreshing
                // does is left to the host.
                mDialogListener.onOtherClick(1);
            }
        } else if (id == R.id.tv_cancel) {
            if (mDialogListener != null) {
                mDialogListener.onCancer();
            }
        }
        // Reached for every handled id, including cancel, so the sheet never stays open after a
        // tap.
        dismiss();
    }

    private void share(SHARE_MEDIA platform) {
        if (shareInfo == null) {
            return;
        }
        // Types 3 and 5 send the bitmap. Type 4 sends a web card that uses the summary as both
        // title and description, with no image URL and only the app icon. Any other type, 0
        // included, sends a card with the title, summary and image URL.
        if (isImageShare()) {
            ShareUtils.shareImg(getActivity(), shareInfo.getBitmap(), platform, umShareListener);
        } else if (shareInfo.getShareType() == 4) {
            // 纯文本：以摘要作为网页卡片的标题
            ShareUtils.shareWeb(getActivity(), shareInfo.getUrl(), shareInfo.getSummary(), shareInfo.getSummary(),
                    null, R.mipmap.icon_logo, platform, umShareListener);
        } else {
            ShareUtils.shareWeb(getActivity(), shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getSummary(),
                    shareInfo.getShare_imgUrl(), R.mipmap.icon_logo, platform, umShareListener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share SDK can process results returned to
        // this fragment.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onOtherClick(1) 刷新；onCancer 点了取消
     */
    public interface OnDialogListener {
        /**
         * Called with 1 from the refresh row.
         */
        void onOtherClick(int action);

        void onCancer();
    }
}
