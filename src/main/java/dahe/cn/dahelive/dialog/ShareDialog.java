/*
 * Bottom-anchored share sheet built as a DialogFragment. A newInstance overload packs the share
 * data into the argument Bundle, and onCreateDialog unpacks it into fields, wires the rows to this
 * fragment as click listener and hides or shows rows by shareType. onClick then dispatches on the
 * tapped row's id. Share rows go through ShareUtils with the static umShareListener, which every
 * instance reads and only the listener-taking overloads replace. Refresh and favourite taps go to
 * the OnDialogListener set by setItemListener, and the host can later update the favourite icon
 * through setCollectMethod.
 */
package dahe.cn.dahelive.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.utils.ShareUtils;
import dahe.cn.dahelive.view.activity.NewsOrVideoPosterActivity;

public class ShareDialog extends DialogFragment implements View.OnClickListener {

	private LinearLayout ll_weixin, ll_weixin_circle, ll_refresh, ll_qq, ll_copy_link, ll_weibo,ll_feedback, ll_love, ll_zhanwei;
	private LinearLayout ll_top, ll_bottom;
	private ImageView close_img;
	private ImageView iv_love;
	/**
	 * Filled from the argument Bundle in onCreateDialog; until then they are null.
	 */
	String url, share_imgUrl, title, summary, itemId;
	private Bitmap bitmap;
	private LinearLayout poster_ll;

	private int collectState = 0;
	private OnDialogListener mDialogListener;
	/**
	 * Static, so it is shared by every instance: the two overloads that take a listener overwrite
	 * it, and the others leave whatever listener was set last in place.
	 */
	public static UMShareListener umShareListener;

	/**
	 * Read from the "shareType" argument, 0 when absent; it decides which rows are shown and
	 * whether WEIXIN shares send a web link or the bitmap.
	 */
	private int shareType;

	/**
	 * @param state 1 已收藏 0 未收藏
	 * @param shareType 0 客户端信息流分享 1视频分享 2新闻分享，3 图文分享
	 */
	public static ShareDialog newInstance(String url, String title, String imgUrl, String summary, int state, int shareType, String itemId, UMShareListener umShareListener) {
		ShareDialog.umShareListener=umShareListener;
		ShareDialog dialog = new ShareDialog();
		Bundle args = new Bundle();
		args.putInt("shareType", shareType);
		args.putInt("state", state);
		args.putString("url", url);
		args.putString("itemId", itemId);
		args.putString("title", title);
		args.putString("share_imgUrl", imgUrl);
		args.putString("summary", summary);
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * @param state 1 已收藏 0 未收藏
	 * @param shareType  1视频分享 2新闻分享，3 图文分享
	 */
	public static ShareDialog newInstance(String url, String title, Bitmap bp, String summary, int state, int shareType, String itemId, UMShareListener umShareListener) {
		ShareDialog.umShareListener=umShareListener;
		ShareDialog dialog = new ShareDialog();
		Bundle args = new Bundle();
		args.putInt("shareType", shareType);
		args.putInt("state", state);
		args.putString("url", url);
		args.putString("itemId", itemId);
		args.putString("title", title);
		// The bitmap is only read back in onCreateDialog when shareType is 3; for any other type
		// this overload leaves share_imgUrl null.
		args.putParcelable("bitmap", bp);
		args.putString("summary", summary);
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * @param state 1 已收藏 0 未收藏
	 */
	public static ShareDialog newInstance(String url, String title, String imgUrl, String summary, int state) {
		ShareDialog dialog = new ShareDialog();
		Bundle args = new Bundle();
		args.putInt("state", state);
		args.putString("url", url);
		args.putString("title", title);
		args.putString("share_imgUrl", imgUrl);
		args.putString("summary", summary);
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * Only "state" is set; url, title and the other strings come back null from the Bundle.
	 */
	public static ShareDialog newInstance() {
		ShareDialog dialog = new ShareDialog();
		Bundle args = new Bundle();
		args.putInt("state", 0);
		dialog.setArguments(args);
		return dialog;
	}

	public void setItemListener(OnDialogListener mDialogListener) {
		this.mDialogListener = mDialogListener;
	}

	/**
	 * Builds the window with R.style.Dialog_Common, pins it to the bottom at full width, then
	 * copies the arguments into fields before binding views, since the visibility choices below
	 * read collectState and shareType.
	 */
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.news_detail_share_dialog_layout);
		dialog.setCanceledOnTouchOutside(true);

		// set window layout params
		Window dialogWindow = dialog.getWindow();
		if (dialogWindow != null) {
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.gravity = Gravity.BOTTOM;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			dialogWindow.setAttributes(lp);
		}

		collectState = getArguments().getInt("state", 0);
		url = getArguments().getString("url");
		title = getArguments().getString("title");
		summary = getArguments().getString("summary");
		itemId = getArguments().getString("itemId");
		shareType = getArguments().getInt("shareType", 0);
		// Only one image source is loaded: type 3 reads the Parcelable bitmap, every other type
		// reads the image URL.
		if (shareType == 3) {
			bitmap = getArguments().getParcelable("bitmap");
		} else {
			share_imgUrl = getArguments().getString("share_imgUrl");
		}
		iv_love = (ImageView) dialog.findViewById(R.id.iv_love);
		ll_weixin = (LinearLayout) dialog.findViewById(R.id.ll_weixin);
		ll_weixin_circle = (LinearLayout) dialog.findViewById(R.id.ll_weixin_circle);
		ll_weibo = (LinearLayout) dialog.findViewById(R.id.ll_weibo);
		ll_qq = (LinearLayout) dialog.findViewById(R.id.ll_qq);
		poster_ll = dialog.findViewById(R.id.poster_ll);
		ll_copy_link = (LinearLayout) dialog.findViewById(R.id.ll_copy_link);
		ll_refresh = (LinearLayout) dialog.findViewById(R.id.ll_refresh);
		ll_love = (LinearLayout) dialog.findViewById(R.id.ll_love);
		ll_feedback = (LinearLayout) dialog.findViewById(R.id.ll_feedback);
		ll_zhanwei = (LinearLayout) dialog.findViewById(R.id.ll_zhanwei);
		close_img = (ImageView) dialog.findViewById(R.id.close_img);
		ll_top = (LinearLayout) dialog.findViewById(R.id.ll_top);
		ll_bottom = (LinearLayout) dialog.findViewById(R.id.ll_bottom);

		ll_weixin.setOnClickListener(this);
		ll_weixin_circle.setOnClickListener(this);
		ll_weibo.setOnClickListener(this);
		ll_weibo.setOnClickListener(this);
		ll_qq.setOnClickListener(this);
		ll_copy_link.setOnClickListener(this);
		ll_refresh.setOnClickListener(this);
		ll_love.setOnClickListener(this);
		ll_feedback.setOnClickListener(this);
		close_img.setOnClickListener(this);
		poster_ll.setOnClickListener(this);

		LogUtils.d("state" + collectState);
		// A state other than 0 or 1 leaves the icon from the layout.
		if (collectState == 0) {
			iv_love.setImageResource(R.drawable.icon_love);
		} else if (collectState == 1) {
			iv_love.setImageResource(R.drawable.icon_love_click);
		}
		// Type 0 hides refresh, poster and favourite; 1 shows refresh and poster; 2 shows poster
		// and favourite; 3 hides copy link, the whole bottom row and favourite. Any other value
		// keeps the layout's default visibility.
		if (shareType == 0) {
			ll_refresh.setVisibility(View.GONE);
			poster_ll.setVisibility(View.GONE);
			ll_love.setVisibility(View.GONE);
		} else if(shareType==1){
			ll_refresh.setVisibility(View.VISIBLE);
			poster_ll.setVisibility(View.VISIBLE);
		}else if(shareType==2){
			poster_ll.setVisibility(View.VISIBLE);
			ll_love.setVisibility(View.VISIBLE);
		}else if(shareType==3){
			ll_copy_link.setVisibility(View.GONE);
			ll_bottom.setVisibility(View.GONE);
			ll_love.setVisibility(View.GONE);

		}
		return dialog;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_weixin:
			// Both the Umeng install check and CommonUtils.isWeixinAvilible must pass before
			// anything is shared.
			if (UMShareAPI.get(getActivity()).isInstall(getActivity(),
					SHARE_MEDIA.WEIXIN) && CommonUtils.isWeixinAvilible(getActivity())) {
				if (shareType != 3) {
					ShareUtils.shareWeb(getActivity(), url, title, summary,
							share_imgUrl, R.mipmap.icon_logo,
							SHARE_MEDIA.WEIXIN, umShareListener);
				} else {
					ShareUtils.shareImg(getActivity(), bitmap,
							SHARE_MEDIA.WEIXIN, umShareListener);
				}
			} else {
				ToastUtils.make().setGravity(Gravity.CENTER,0,0).show("请先安装微信后重试");
				// Returning here skips the dismiss() after the switch, so the sheet stays open
				// after the toast.
				return;
			}
			break;
		case R.id.ll_weixin_circle:
			if (UMShareAPI.get(getActivity()).isInstall(getActivity(),
					SHARE_MEDIA.WEIXIN) && CommonUtils.isWeixinAvilible(getActivity())) {
				if (shareType != 3) {
					ShareUtils.shareWeb(getActivity(), url, title, summary,
							share_imgUrl, R.mipmap.icon_logo,
							SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener);
				} else {
					ShareUtils.shareImg(getActivity(), bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener);
				}
			} else {
				ToastUtils.make().setGravity(Gravity.CENTER,0,0).show("请先安装微信后重试");
				return;
			}
			break;
		case R.id.poster_ll:
			// Passes "0" for shareType 1 and "1" for every other type, together with itemId.
			if (shareType ==1) {
				NewsOrVideoPosterActivity.start(getContext(),"0",itemId);
			}else {
				NewsOrVideoPosterActivity.start(getContext(), "1",itemId);
			}
			break;

		case R.id.ll_copy_link:
			ClipboardManager manager = (ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData;
			// Puts url on the primary clipboard as plain text, then shows a toast.
			clipData = ClipData.newPlainText("Label", url);
			manager.setPrimaryClip(clipData);
			CommonUtils.showToast("已复制", getActivity());
			break;

		case R.id.ll_refresh:
			// Action code 1 is refresh and 2 is favourite; without a listener these taps only
			// close the sheet.
			if (mDialogListener != null) {
				mDialogListener.onOtherClick(1);
			}
			break;

		case R.id.ll_love:

			if (mDialogListener != null) {
				mDialogListener.onOtherClick(2);
			}
			break;
		case R.id.ll_feedback:
			// The feedback page URL carries the user id from BaseApplication.getUserId_2(), or a
			// fixed id when that is empty.
			NewsJumpUtil.jumpExternalLink(getActivity(), "", "","https://news.example" + "/share/feedback.html"+(CommonUtils.isEmpty(BaseApplication.getUserId_2()) ?"?userid=21312":"?userid="+BaseApplication.getUserId_2()),0);
			break;

		// Taps on ll_qq, ll_weibo and close_img have no case of their own and land here, so they
		// only dismiss.
		default:
			break;
		}
		// Reached by every branch except the two not-installed returns.
		dismiss();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to UMShareAPI so the share SDK can finish a flow it started
		// from this fragment.
		UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Any non-zero value counts as collected. This updates the icon of this dialog. Before its
	 * onCreateDialog has run, only the field is set; onCreateDialog then takes it from the
	 * "state" argument.
	 */
	public void setCollectMethod(int actionType) {
		collectState = actionType;
		if (iv_love == null) {
			return;
		}
		if (collectState == 0) {
			iv_love.setImageResource(R.drawable.icon_love);
		} else {
			iv_love.setImageResource(R.drawable.icon_love_click);
		}
	}

		/**
		 * onOtherClick receives 1 for refresh and 2 for favourite from onClick.
		 */
		public interface OnDialogListener {
			void onOtherClick(int action);
			void onCancer();
		}

}
