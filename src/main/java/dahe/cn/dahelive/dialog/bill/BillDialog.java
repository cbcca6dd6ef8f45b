/*
 * Builds a share dialog, anchored to the bottom of the screen, that turns one BillInfoBean into
 * four poster layouts, snapshots each into a bitmap, and shows the snapshots in an auto-playing
 * banner. onCreateDialog binds the views, then initImg reads the bean and calls shot(), which
 * fills all four layouts through showContent() and captures the first. Each capture in
 * loadBitmapFromViewByCanvas appends to bannerList, increments index, reveals the next layout and
 * posts message 200. The handler uses index to capture the next layout until four bitmaps exist,
 * then clears the layouts and calls showBanner(). The close, save and share buttons act on the
 * banner's current item, resume video playback for video beans and dismiss the dialog.
 */
package dahe.cn.dahelive.dialog.bill;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.cyvotor.library.event.EventBusUtils;
import cn.cyvotor.library.event.MessageEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.BillInfoBean;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.FastBlurUtil;
import dahe.cn.dahelive.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class BillDialog extends DialogFragment implements View.OnClickListener {
    //初始化布局控件
    private ImageView ivBillBg, ivBillQr, ivLoading, ivBillOneBg, ivBillOneMain, ivBillOneQr,
            ivBillTwoMain, ivBillTwoQr, ivBillTwoStart,
            ivBillThreeMain, ivBillThreeQr, ivBillFourQr;
    private TextView tvBillOneTitle, tvBillOneYear, tvBillOneDay, tvBillOneTime, tvBillOneDayStr,
            tvBillTwoTitle, tvBillTwoYear, tvBillTwoDay, tvBillTwoTime, tvBillTwoDayStr,
            tvBillThreeTitle, tvBillThreeYear, tvBillThreeDay, tvBillThreeTime, tvBillThreeDayStr,
            tvBillFourTitle, tvBillFourYear, tvBillFourDay, tvBillFourTime, tvBillFourDayStr;
    private RelativeLayout layoutBillOne;
    private LinearLayout layoutBillTwo, layoutBillFour;
    private Banner bannerBill;
    private RelativeLayout layoutBillThree;
    private CircleIndicator indicator;
    //海报bean
    private BillInfoBean bean;
    //背景虚化的bitmap
    private Bitmap blurBitMap;
    /**
     * Snapshots in capture order, layout one to layout four; the banner, save and share all read
     * from it, and onDestroy drops the reference.
     */
    private List<Bitmap> bannerList = new ArrayList<>();
    /**
     * Number of layouts captured so far, from 0 to 4; showIndex uses it to pick the layout to
     * reveal, and the handler uses it to pick the layout to capture, with 4 meaning all posters
     * are done.
     */
    private int index = 0;


    /**
     * The bean travels in the fragment arguments under "billBean", which initImg reads back with
     * the same key.
     */
    public static BillDialog newInstance(BillInfoBean bean) {
        BillDialog dialog = new BillDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("billBean", bean);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Common);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bill);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Bottom gravity plus MATCH_PARENT width makes the dialog span the full screen width
            // along the bottom edge.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // The four buttons are kept only as locals because they need nothing beyond a click
        // listener routed to onClick.
        ImageView ivShareClose, ivShareWx, ivShareWxFriend, ivShareSave;
        ivShareClose = dialog.findViewById(R.id.iv_share_close);
        ivShareWx = dialog.findViewById(R.id.iv_share_wx);
        ivShareWxFriend = dialog.findViewById(R.id.iv_share_wx_friend);
        ivShareSave = dialog.findViewById(R.id.iv_share_save);
        ivBillBg = dialog.findViewById(R.id.iv_bill_bg);
        ivBillQr = dialog.findViewById(R.id.iv_bill_qr);
        ivLoading = dialog.findViewById(R.id.iv_loading);
        bannerBill = dialog.findViewById(R.id.banner_bill);
        indicator = dialog.findViewById(R.id.indicator);
        layoutBillOne = dialog.findViewById(R.id.layout_bill_one);
        layoutBillTwo = dialog.findViewById(R.id.layout_bill_two);
        layoutBillThree = dialog.findViewById(R.id.layout_bill_three);
        layoutBillFour = dialog.findViewById(R.id.layout_bill_four);
        ivShareClose.setOnClickListener(this);
        ivShareWx.setOnClickListener(this);
        ivShareWxFriend.setOnClickListener(this);
        ivShareSave.setOnClickListener(this);
        // initContentView has to run before initImg, because initImg leads through shot() to
        // showContent(), which writes into the poster views looked up there.
        initContentView(dialog);
        initImg();
        return dialog;
    }

    /**
     * Runs from the handler once index reaches 4, so bannerList already holds all four snapshots;
     * the heavily blurred bitmap replaces the original image as the dialog background.
     */
    private void showBanner() {
        ivBillBg.setImageBitmap(blurBitMap);
        ivLoading.setVisibility(View.GONE);
        indicator.setVisibility(View.VISIBLE);
        bannerBill.setAdapter(new BannerImageAdapter<Bitmap>(bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, Bitmap data, int position, int size) {
                // Each snapshot is passed through scaleBitmap at bind time, so the stored bitmaps
                // in bannerList stay as captured for saving and sharing.
                holder.imageView.setImageBitmap(scaleBitmap(data));
            }
        })
                .addBannerLifecycleObserver(this)
                .setLoopTime(5000)
                .setIndicator(indicator, false);
        // Closes the loading indicator that shot() opened, now that the posters are ready.
        CommonUtils.hideBaseLoading(ActivityUtils.getTopActivity());
        //设置颜色
        bannerBill.setIndicatorWidth(ConvertUtils.dp2px(10f), ConvertUtils.dp2px(10f));
        // The spacing is a raw pixel value, while the indicator width above is converted from dp.
        bannerBill.setIndicatorSpace(30);
        bannerBill.setIndicatorSelectedColorRes(R.color.bottom_red);
        bannerBill.setIndicatorNormalColor(ColorUtils.getColor(R.color.banner_normal));
    }

    //按比例缩放座图片
    private Bitmap scaleBitmap(Bitmap bitma) {
        int bmpWidth = bitma.getWidth();
        int bmpHeight = bitma.getHeight();
        int maxWidth, maxHeight;
        if (getActivity() != null && getActivity().getWindowManager() != null) {
            maxWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            maxHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        } else {
            maxWidth = 0;
            maxHeight = 0;
        }
        //缩放图片的尺寸
        if (maxWidth == 0 || maxHeight == 0) {
            // Without a known display size the original bitmap is returned unchanged.
            return bitma;
        }
        // Integer division gives a factor of at least 1; for example, a 1000x1500 bitmap on a
        // 1080x1920 display gives 0 and 0, so the factor is 1 and createBitmap copies the bitmap
        // at its own size.
        int scaleSize = Math.max(1, Math.max(bmpWidth / maxWidth, bmpHeight / maxHeight));
        Matrix matrix = new Matrix();
        matrix.postScale(scaleSize, scaleSize);
        return Bitmap.createBitmap(bitma, 0, 0, bitma.getWidth(), bitma.getHeight(), matrix, true);
    }

    //首先处理各个布局的内容
    private void initImg() {
        Bundle bundle = getArguments();
        // With no arguments or no stored bean, nothing is generated and shot() is never called.
        if (bundle != null && bundle.getSerializable("billBean") != null) {
            bean = (BillInfoBean) bundle.getSerializable("billBean");
            if (bean != null) {
                if (bean.getImgDrawable() != null) {
                    ivBillBg.setImageDrawable(bean.getImgDrawable());
                    // The cast requires the bean's image drawable to be a BitmapDrawable; any
                    // other drawable type throws ClassCastException here.
                    Bitmap mBitMap = ((BitmapDrawable) ivBillBg.getDrawable()).getBitmap();
                    // Radius 45 gives a strong blur; this bitmap serves as the backdrop of poster
                    // one and later as the dialog background.
                    blurBitMap = FastBlurUtil.doBlur(mBitMap, 45, false);
                }
                if (bean.getQrDrawable() != null) {
                    ivBillQr.setImageDrawable(bean.getQrDrawable());
                }
                // Only runs when a bean exists, because showContent() inside shot() dereferences
                // bean.
                shot();
            } else {
                ToastUtils.showLong("海报生成失败,请稍后重试");
                dismissAllowingStateLoss();
            }
        }
    }

    private void shot() {
        // The loading stays up through all four captures and is closed in showBanner(), or in
        // onDestroy if the banner never appeared.
        CommonUtils.showBaseLoading(ActivityUtils.getTopActivity(), "生成海报中...");
        showContent();
        layoutBillOne.setVisibility(View.VISIBLE);
        //生成四张不同的效果
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posting with zero delay moves the first capture to a later pass of the main
                // looper, after the current creation work has finished.
                loadBitmapFromViewByCanvas(layoutBillOne);
                layoutBillTwo.setVisibility(View.VISIBLE);
            }
        }, 0);
    }

    //初始化海报页面控件
    private void initContentView(Dialog dialog) {
        // Every poster field is looked up here; showContent() and the captures rely on these
        // lookups having succeeded.
        if (dialog != null) {
            ivBillOneBg = dialog.findViewById(R.id.iv_bill_one_main_bg);
            ivBillOneMain = dialog.findViewById(R.id.iv_bill_one_main);
            ivBillOneQr = dialog.findViewById(R.id.iv_bill_one_qr);
            tvBillOneTitle = dialog.findViewById(R.id.tv_bill_one_title);
            tvBillOneYear = dialog.findViewById(R.id.tv_bill_one_year);
            tvBillOneDay = dialog.findViewById(R.id.tv_bill_one_day);
            tvBillOneTime = dialog.findViewById(R.id.tv_bill_one_time);
            tvBillOneDayStr = dialog.findViewById(R.id.tv_bill_one_day_str);

            ivBillTwoMain = dialog.findViewById(R.id.iv_bill_two_main);
            ivBillTwoQr = dialog.findViewById(R.id.iv_bill_two_qr);
            ivBillTwoStart = dialog.findViewById(R.id.iv_bill_two_start);
            tvBillTwoTitle = dialog.findViewById(R.id.tv_bill_two_title);
            tvBillTwoYear = dialog.findViewById(R.id.tv_bill_two_year);
            tvBillTwoDay = dialog.findViewById(R.id.tv_bill_two_day);
            tvBillTwoTime = dialog.findViewById(R.id.tv_bill_two_time);
            tvBillTwoDayStr = dialog.findViewById(R.id.tv_bill_two_day_str);

            ivBillThreeMain = dialog.findViewById(R.id.iv_bill_three_main);
            ivBillThreeQr = dialog.findViewById(R.id.iv_bill_three_qr);
            tvBillThreeTitle = dialog.findViewById(R.id.tv_bill_three_title);
            tvBillThreeYear = dialog.findViewById(R.id.tv_bill_three_year);
            tvBillThreeDay = dialog.findViewById(R.id.tv_bill_three_day);
            tvBillThreeTime = dialog.findViewById(R.id.tv_bill_three_time);
            tvBillThreeDayStr = dialog.findViewById(R.id.tv_bill_three_day_str);

            ivBillFourQr = dialog.findViewById(R.id.iv_bill_four_qr);
            tvBillFourTitle = dialog.findViewById(R.id.tv_bill_four_title);
            tvBillFourYear = dialog.findViewById(R.id.tv_bill_four_year);
            tvBillFourDay = dialog.findViewById(R.id.tv_bill_four_day);
            tvBillFourTime = dialog.findViewById(R.id.tv_bill_four_time);
            tvBillFourDayStr = dialog.findViewById(R.id.tv_bill_four_day_str);


        }
    }

    /**
     * Poster one shows the blurred backdrop with the original image, two the original image, three
     * a lightly blurred copy, and four no main image; all four share the QR code and the same text
     * fields.
     */
    private void showContent() {
        ivBillOneBg.setImageBitmap(blurBitMap);
        ivBillOneMain.setImageDrawable(ivBillBg.getDrawable());
        ivBillOneQr.setImageDrawable(ivBillQr.getDrawable());
        ivBillTwoQr.setImageDrawable(ivBillQr.getDrawable());
        ivBillThreeQr.setImageDrawable(ivBillQr.getDrawable());
        ivBillFourQr.setImageDrawable(ivBillQr.getDrawable());
        ivBillTwoMain.setImageDrawable(ivBillBg.getDrawable());
        // The cast below has the same BitmapDrawable requirement as in initImg.
        if (ivBillBg.getDrawable() != null) {
            Bitmap mBitMap = ((BitmapDrawable) ivBillBg.getDrawable()).getBitmap();
            // Radius 10 is a much lighter blur than the 45 used for the backdrop, so poster three
            // keeps a recognisable image.
            Bitmap blurBitMap2 = FastBlurUtil.doBlur(mBitMap, 10, false);
            ivBillThreeMain.setImageBitmap(blurBitMap2);
        }
        // The play marker on poster two appears only for video beans.
        ivBillTwoStart.setVisibility(bean.isVideo() ? View.VISIBLE : View.GONE);
        tvBillOneTitle.setText(bean.getTitle());
        tvBillTwoTitle.setText(bean.getTitle());
        tvBillThreeTitle.setText(bean.getTitle());
        tvBillFourTitle.setText(bean.getTitle());
        tvBillOneYear.setText(bean.getYear());
        tvBillTwoYear.setText(bean.getYear());
        tvBillThreeYear.setText(bean.getYear());
        tvBillFourYear.setText(bean.getYear());
        tvBillOneDay.setText(bean.getDay());
        tvBillTwoDay.setText(bean.getDay());
        tvBillThreeDay.setText(bean.getDay());
        tvBillFourDay.setText(bean.getDay());
        tvBillOneTime.setText(bean.getTime());
        tvBillTwoTime.setText(bean.getTime());
        tvBillThreeTime.setText(bean.getTime());
        tvBillFourTime.setText(bean.getTime());
        tvBillOneDayStr.setText(bean.getDayStr());
        tvBillTwoDayStr.setText(bean.getDayStr());
        tvBillThreeDayStr.setText(bean.getDayStr());
        tvBillFourDayStr.setText(bean.getDayStr());
    }

    /**
     * Drives the capture sequence: each message 200 captures the layout that showIndex just
     * revealed, and that capture posts the next message, so the steps run one after another.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 200) {
                // Indexes 1 to 3 capture layouts two to four, because layout one is captured by
                // the runnable posted in shot().
                if (index == 1) {
                    loadBitmapFromViewByCanvas(layoutBillTwo);
                } else if (index == 2) {
                    loadBitmapFromViewByCanvas(layoutBillThree);
                } else if (index == 3) {
                    loadBitmapFromViewByCanvas(layoutBillFour);
                } else if (index == 4) {
                    // At index 4 every snapshot exists, so the source layouts are hidden and
                    // emptied; only their bitmaps are needed from here on.
                    layoutBillFour.setVisibility(View.GONE);
                    layoutBillOne.setVisibility(View.GONE);
                    layoutBillTwo.setVisibility(View.GONE);
                    layoutBillThree.setVisibility(View.GONE);
                    layoutBillFour.setVisibility(View.GONE);
                    layoutBillOne.removeAllViews();
                    layoutBillTwo.removeAllViews();
                    layoutBillThree.removeAllViews();
                    layoutBillFour.removeAllViews();
                    showBanner();
                }
            }
        }
    };


    /**
     * Reveals the layout for the current index; at 4 no branch matches and nothing changes.
     */
    private void showIndex() {
        if (index == 0) {
            layoutBillOne.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            layoutBillTwo.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            layoutBillThree.setVisibility(View.VISIBLE);
        } else if (index == 3) {
            layoutBillFour.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取bitmap
     */
    public void loadBitmapFromViewByCanvas(View view) {
        // createBitmap throws if the view's width or height is 0, so the view must already have
        // been laid out when this runs.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill makes any transparent areas of the layout come out white in the saved and
        // shared image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        bannerList.add(bitmap);
        index++;
        showIndex();
        // The 100 ms delay gives the layout just revealed by showIndex time to measure and draw
        // before the handler captures it.
        handler.sendEmptyMessageDelayed(200, 100);
    }


    /**
     * The sticky event lets a subscriber that registers later still receive the resume request.
     */
    private void reStartVideo() {
        if (bean.isVideo()) {
            EventBusUtils.sendStickyEvent(new MessageEvent<>("resume_video"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share_close:
                reStartVideo();
                dismissAllowingStateLoss();
                break;
            case R.id.iv_share_save:
                // Save and share both use the banner's current item, which these methods offset by
                // one when reading bannerList.
                saveToAlbum(bannerBill.getCurrentItem());
                break;
            case R.id.iv_share_wx:
                shareBill(bannerBill.getCurrentItem(), 1);
                break;
            case R.id.iv_share_wx_friend:
                shareBill(bannerBill.getCurrentItem(), 2);
                break;
        }
    }

    //保存到相册
    private void saveToAlbum(int currentItem) {
        // Item n maps to bannerList[n - 1]; for example, item 3 is poster three at index 2, while
        // item 0 or anything above the list size is ignored.
        if (bannerList != null && currentItem > 0 && currentItem <= bannerList.size()
                && bannerList.get(currentItem - 1) != null) {
            CommonUtils.saveToAlbum(getActivity(), bannerList.get(currentItem - 1));
        }
        // The dialog resumes video and closes whether or not the save happened.
        reStartVideo();
        dismissAllowingStateLoss();
    }

    //分享图片
    private void shareBill(int currentItem, int share) {
        if (bannerList != null && currentItem > 0 && currentItem <= bannerList.size()
                && bannerList.get(currentItem - 1) != null) {
            // A share value of 1 targets WeChat chats; any other value targets WeChat Moments.
            ShareUtils.shareImg(getActivity(), bannerList.get(currentItem - 1), share == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, null);
        } else {
            // The failure toast appears when the list is gone, the item is out of range or the
            // entry is null; the dialog still closes afterwards.
            ToastUtils.showLong("分享失败,请稍后重试");
        }
        reStartVideo();
        dismissAllowingStateLoss();
    }

    //  销毁Dialog
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerBill != null && bannerBill.getAdapter() == null) {
            // The banner was never shown, so the loading from shot() is still up.
            CommonUtils.hideBaseLoading(ActivityUtils.getTopActivity());
        }
        if (handler != null) {
            // Removing every pending message and runnable stops the capture chain, so no later
            // capture runs against a destroyed dialog.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (bannerList != null) {
            // Dropping the list releases the captured bitmaps; save and share check it for null
            // before use.
            bannerList = null;
        }
    }
}
