/*
 * Older bottom share sheet, marked @Deprecated, that inflates the share layout into an AlertDialog
 * and animates its rows. newInstance puts the share data into the arguments, and onCreateDialog
 * reads them, binds the rows, computes the animation offsets and starts the entry animation.
 * onStart then makes the window full screen and transparent. onClick shares through ShareUtils
 * with the static umShareListener, copies the link, or reports refresh, favourite and cancel to
 * the OnDialogListener. The cancel button plays the exit animation and dismisses after a delay.
 */
package dahe.cn.dahelive.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.utils.ShareUtils;

@Deprecated
public class ShareDialog2 extends DialogFragment implements View.OnClickListener {
	private LinearLayout ll_weixin, ll_weixin_circle, ll_refresh, ll_qq, ll_copy_link, ll_weibo,ll_feedback, ll_love,  ll_zhanwei;
	private Button btn_cancel;
	private LinearLayout ll_top, ll_bottom;
	ImageView iv_love;

	/**
	 * Keyframes for the entry translationY, built once in onCreateDialog from the bottom offset.
	 */
	float animatorProperty[] ;
	/**
	 * Pixel offsets: bottom is where the entry animation starts, top where the exit animation
	 * ends.
	 */
	int top = 0, bottom = 0;

	String url, share_imgUrl, title,summary;

	private int collectState = 0;

	private OnDialogListener mDialogListener;

	/**
	 * Static and shared by every instance; only the listener-taking newInstance replaces it.
	 */
	public static UMShareListener umShareListener;
	/**
	 * @param state 1 已收藏 0 未收藏
	 */
	public static ShareDialog2 newInstance(String url, String title, String imgUrl, String summary,int state, UMShareListener umShareListener) {
		ShareDialog2.umShareListener=umShareListener;
		ShareDialog2 dialog = new ShareDialog2();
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
	 * @param state 1 已收藏 0 未收藏
	 */
	public static ShareDialog2 newInstance(String url, String title, String imgUrl, String summary,int state) {
		ShareDialog2 dialog = new ShareDialog2();
		Bundle args = new Bundle();
		args.putInt("state", state);
		args.putString("url", url);
		args.putString("title", title);
		args.putString("share_imgUrl", imgUrl);
		args.putString("summary", summary);
		dialog.setArguments(args);
		return dialog;
	}

	public static ShareDialog2 newInstance() {
		ShareDialog2 dialog = new ShareDialog2();
		Bundle args = new Bundle();
		args.putInt("state", 0);
		dialog.setArguments(args);
		return dialog;
	}

	public void setItemListener(OnDialogListener mDialogListener) {
		this.mDialogListener = mDialogListener;
	}

	/**
	 * Runs after onCreateDialog, so getDialog() already has a window; the params give full width
	 * and height at the bottom with 0.9 alpha, and R.style.dialogAnim is used as the window
	 * animation.
	 */
	@Override
	public void onStart() {
		super.onStart();

		Window dialogWindow = this.getDialog().getWindow();

		WindowManager.LayoutParams params = dialogWindow.getAttributes();

		params.gravity = Gravity.BOTTOM;

		params.alpha = 0.9f;

		params.width = WindowManager.LayoutParams.MATCH_PARENT;

		params.height = WindowManager.LayoutParams.MATCH_PARENT;

		dialogWindow.setAttributes(params);

		// ColorDrawable(0) is fully transparent, so only the laid-out rows show over the content
		// behind.
		dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

		dialogWindow.setWindowAnimations(R.style.dialogAnim);

	}

	/**
	 * Reads the arguments first, because the icon and row choices below depend on collectState;
	 * the dialog is an AlertDialog themed news_detail_shoucang_dialog around the inflated view.
	 */
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		collectState = getArguments().getInt("state", 0);
		url = getArguments().getString("url");
		title = getArguments().getString("title");
		share_imgUrl = getArguments().getString("share_imgUrl");
		summary = getArguments().getString("summary");

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.news_detail_shoucang_dialog);

		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.news_detail_share_dialog_layout, null);
		iv_love = (ImageView) view.findViewById(R.id.iv_love);
		ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
		ll_weixin_circle = (LinearLayout) view.findViewById(R.id.ll_weixin_circle);
		ll_weibo =  (LinearLayout) view.findViewById(R.id.ll_weibo);
		ll_qq = (LinearLayout) view.findViewById(R.id.ll_qq);
		ll_copy_link = (LinearLayout) view.findViewById(R.id.ll_copy_link);
		ll_refresh = (LinearLayout) view.findViewById(R.id.ll_refresh);
		ll_love = (LinearLayout) view.findViewById(R.id.ll_love);
		ll_feedback =  (LinearLayout) view.findViewById(R.id.ll_feedback);
		ll_zhanwei =  (LinearLayout) view.findViewById(R.id.ll_zhanwei);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		ll_top =  (LinearLayout) view.findViewById(R.id.ll_top);
		ll_bottom =  (LinearLayout) view.findViewById(R.id.ll_bottom);

		ll_weixin.setOnClickListener(this);
		ll_weixin_circle.setOnClickListener(this);
		ll_weibo.setOnClickListener(this);
		ll_weibo.setOnClickListener(this);
		ll_qq.setOnClickListener(this);
		ll_copy_link.setOnClickListener(this);
		ll_refresh.setOnClickListener(this);
		ll_love.setOnClickListener(this);
		ll_feedback.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);

		// The null check keeps the offsets from being recomputed if onCreateDialog runs again on
		// this instance. Example: if dip2px returns 480 for 240 and 420 for 210, a row starts 420
		// px low, passes 60, rises to -30, holds there, and settles at 0.
		if(animatorProperty==null){
		  top = CommonUtils.dip2px(getActivity(), 240);
		  bottom = CommonUtils.dip2px(getActivity(), 210);
			animatorProperty = new float[]{bottom, 60, -30, -30, 0};
		}

		LogUtils.d("state" + collectState);
		if (collectState == 0) {
			iv_love.setImageResource(R.drawable.icon_love);
		} else if (collectState == 1) {
			iv_love.setImageResource(R.drawable.icon_love_click);
		} else {
			ll_copy_link.setVisibility(View.VISIBLE);
			ll_refresh.setVisibility(View.GONE);
			ll_love.setVisibility(View.GONE);
		}

		// Starts the entry animation on the inflated rows before the AlertDialog wraps them.
		_openDialogAction();

		Dialog dialog = builder
				.setView(view)
				.create();
		// Outside taps are ignored; cancel goes through btn_cancel, which plays the exit animation
		// first.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * The share, copy, refresh, favourite and feedback branches dismiss right away; ll_qq shares
	 * without dismissing, and btn_cancel reports onCancer and leaves dismissal to
	 * _closeDialogAction.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_weixin:
			ShareUtils.shareWeb(getActivity(), url, title, summary, share_imgUrl,
					R.mipmap.icon_logo, SHARE_MEDIA.WEIXIN, umShareListener);
			dismiss();
			break;
		case R.id.ll_weixin_circle:
			ShareUtils.shareWeb(getActivity(), url, title, summary, share_imgUrl,
					R.mipmap.icon_logo, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener);
			dismiss();
			break;

		case R.id.ll_copy_link:
			ClipboardManager manager = (ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData;
			clipData = ClipData.newPlainText("Label", url);
			manager.setPrimaryClip(clipData);
			CommonUtils.showToast("已复制", getActivity());
			dismiss();
			break;

		case R.id.ll_refresh:
		if (mDialogListener != null) {
				mDialogListener.onOtherClick(1);
			}
		dismiss();
			break;

		case R.id.ll_love:
		// Action code 1 is refresh, 2 is favourite, as read by the listener's onOtherClick.
		if (mDialogListener != null) {
				mDialogListener.onOtherClick(2);
			}
		dismiss();
			break;
		case R.id.ll_feedback:
			// Feedback URL built from the user id in BaseApplication.getUserId_2(), or a fixed id
			// when that is empty.
			NewsJumpUtil.jumpExternalLink(getActivity(), "", "","https://news.example" + "/share/feedback.html"+(CommonUtils.isEmpty(BaseApplication.getUserId_2()) ?"?userid=21312":"?userid="+BaseApplication.getUserId_2()),0);
			dismiss();
			break;
		case R.id.ll_qq:
			ShareUtils.shareWeb(getActivity(), url, title, summary, share_imgUrl,
					R.mipmap.icon_logo, SHARE_MEDIA.QQ, umShareListener);
			break;
			
		case R.id.ll_weibo:
			ShareUtils.shareWeb(getActivity(), url, title, summary, share_imgUrl,
					R.mipmap.icon_logo, SHARE_MEDIA.SINA, umShareListener);
			dismiss();
			break;
			
		case R.id.btn_cancel:
			if (mDialogListener != null) {
				mDialogListener.onCancer();
			}
			_closeDialogAction();
			break;
			
		default:
			break;
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to UMShareAPI so the share SDK receives the callback.
		UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 显示
	 */
	private void _openDialogAction() {
		// Every share and action row gets the same 1000 ms keyframes and fade-in.
		_startAnimation(ll_weixin, 1000, animatorProperty);
		_startAnimation(ll_weixin_circle, 1000, animatorProperty);
		_startAnimation(ll_qq, 1000, animatorProperty);
		_startAnimation(ll_weibo, 1000, animatorProperty);

		_startAnimation(ll_copy_link, 1000, animatorProperty);
		_startAnimation(ll_refresh, 1000, animatorProperty);
		_startAnimation(ll_love, 1000, animatorProperty);
		_startAnimation(ll_feedback, 1000, animatorProperty);
	}
	
	/**
	 * Needs onCreateDialog to have run, since iv_love is only assigned there; any non-zero
	 * actionType shows the collected icon.
	 */
	public void setCollectMethod(int actionType) {
		collectState = actionType;
		if (collectState == 0) {
			iv_love.setImageResource(R.drawable.icon_love);
		} else {
			iv_love.setImageResource(R.drawable.icon_love_click);
		}
	}

	/**
	 * 关闭
	 */
	private void _closeDialogAction() {
		_closeAnimation(ll_weixin, 1000, top);
		_closeAnimation(ll_weixin_circle, 1000, top);
		_closeAnimation(ll_qq, 1000, top);
		_closeAnimation(ll_weibo, 1000, top);

		_closeAnimation(ll_copy_link, 1000, top);
		_closeAnimation(ll_refresh, 1000, top);
		_closeAnimation(ll_love, 1000, top);
		_closeAnimation(ll_feedback, 1000, top);
		
		// The window is dismissed 400 ms after the tap, before the 1000 ms slide ends.
		btn_cancel.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				dismiss();
			}
		}, 400);
	}
	
	/**
	 * 开启动画
	 */
	private void _startAnimation(View view, int duration, float arg[]) {
		// translationY steps through every value in arg, spread evenly over the duration, while
		// alpha runs from 0 to 1 alongside; with five keyframes each of the four segments takes
		// 250 ms of the 1000.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
				arg);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
		AnimatorSet animSet = new AnimatorSet();
		animSet.play(animator).with(alpha);//两个动画同时开始
		animSet.setDuration(duration);
		animSet.start();
	}


	/**
	 * 关闭动画
	 */
	private void _closeAnimation(View view, int duration, int arg) {
			// Slides the view from 0 down to arg pixels, here top, with no fade.
			ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
					0, arg);
			animator.setDuration(duration);
			animator.start();

	}

	/**
	 * onCancer is called from the cancel button; onOtherClick gets 1 for refresh and 2 for
	 * favourite.
	 */
	public interface OnDialogListener {
		void onCancer();

		void onOtherClick(int action);
	}

}
