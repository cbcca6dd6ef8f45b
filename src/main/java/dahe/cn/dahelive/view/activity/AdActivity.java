/*
 * Shows a start-up ad image for a few seconds and then opens MainActivity. initViewsAndEvents
 * places the skip button and loads the image from the path in the "start_ad_imgpath" extra. It
 * then starts two tasks on the shared mHandler: a one-shot launch after showTime and a countdown
 * that rewrites the button text every second. The skip button opens MainActivity at once and sets
 * isBtn_skip, so the delayed launch does nothing, and onDestroy removes both tasks.
 */
package dahe.cn.dahelive.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImgUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;

@Deprecated
public class AdActivity extends NewBaseActivity{
	@BindView(R.id.statusBarView)LinearLayout statusBarView;
	@BindView(R.id.image)ImageView image;
	@BindView(R.id.btn_txt)Button btnTxt;
	private String url;
	private String title;
	/**
	 * Milliseconds; it is read once as the delay before the automatic launch, and after that only
	 * the countdown lowers it.
	 */
	private int showTime=3*1000;//默认3秒
	/**
	 * Set by the skip button so that showRunnable does not start MainActivity a second time.
	 */
	private boolean isBtn_skip=false;
	private Handler mHandler=new Handler();
	@Override
	public int getLayoutId() {
		return R.layout.activity_ad;
	}

	@Override
	public View getStateViewRoot() {
		return null;
	}

	@Override
	public void initViewsAndEvents() {
		ImmersionBarUtils.initStatusBarView(this,statusBarView);
		FrameLayout.LayoutParams textSkipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, CommonUtils.dip2px(this,28));
		textSkipParams.gravity = Gravity.RIGHT | Gravity.TOP;
		// The top margin is the status bar height plus 20dp, which keeps the button below the
		// status bar; the right margin is 20dp.
		textSkipParams.setMargins(0, CommonUtils.getStatusBarHeight(mContext)+CommonUtils.dip2px(this,20),CommonUtils.dip2px(mContext,20),0);
		btnTxt.setPadding(8, 0, 8, 0);
		btnTxt.setLayoutParams(textSkipParams);
		url=getIntent().getStringExtra("url");
		String start_ad_imgpath=getIntent().getStringExtra("start_ad_imgpath");
		Bitmap bitmap = ImgUtils.getBitmap(mContext,start_ad_imgpath);
		if (bitmap!=null){
			image.setImageBitmap(bitmap);
		}
		// showRunnable is scheduled with the full 3000 ms before the countdown starts lowering
		// showTime.
		mHandler.postDelayed(showRunnable,showTime);
		mHandler.post(showTimeRunnable);
	}
	private Runnable showRunnable =new Runnable() {
		@Override
		public void run() {
			if (!isBtn_skip){
				startActivity(new Intent(AdActivity.this, MainActivity.class));
				finish();
			}
		}
	};
	private Runnable showTimeRunnable=new Runnable() {
		@Override
		public void run() {
			// With the default, the text reads 3s, 2s, then 1s, a second apart; the task reposts
			// itself until its callbacks are removed.
			btnTxt.setText("跳过 "+showTime/1000+"s");
			showTime-=1000;
			mHandler.postDelayed(this,1000);
		}
	};
	@OnClick({R.id.image,R.id.btn_txt})
	@Override
	public void onClick(View v) {
		// Only the skip button has a case, so clicks on the image fall through.
		switch (v.getId()){
			case R.id.btn_txt:
				startActivity(new Intent(mContext, MainActivity.class));
				finish();
				isBtn_skip=true;
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both tasks are removed before the handler is cleared, so neither runs after the activity
		// is destroyed.
		mHandler.removeCallbacks(showRunnable);
		mHandler.removeCallbacks(showTimeRunnable);
		mHandler=null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public Object initPresenter() {
		return null;
	}
	public boolean enableSlideClose(){
		return false;
	}
}
