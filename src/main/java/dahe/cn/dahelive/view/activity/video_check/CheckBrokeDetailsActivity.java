/*
 * Shows the audit details of one submitted broke group and lets the viewer approve or reject it.
 * initViewsAndEvents binds the views, then asks the presenter for the record named by the "id"
 * extra. The answer arrives in getUploadBrokeNewsData, which stores the record in
 * brokeNewsDetailsInfo and fills the status, uploader, time, linked item, introduction, file list
 * and labels. The approve and reject buttons open VideoCheckDialog, and its dismiss callback sends
 * presenter.checkVideo with the stored group id. The buttons therefore depend on
 * brokeNewsDetailsInfo having been set by a successful load. checkVideo's result then shows a
 * toast and, on success, closes the screen.
 */
package dahe.cn.dahelive.view.activity.video_check;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.ICheckBrokeDetailsContract;
import dahe.cn.dahelive.customview.VerticalImageSpanextends;
import dahe.cn.dahelive.dialog.check.VideoCheckDialog;
import dahe.cn.dahelive.presenter.CheckBrokeDetailsPresenter;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.activity.ImgPreviewActivity;
import dahe.cn.dahelive.view.activity.PreviewVideoPlayActivity;
import dahe.cn.dahelive.view.adapter.broke.BrokeNewsDetailsAdapter;
import dahe.cn.dahelive.view.adapter.broke.HorizontalLabelAdapter;
import dahe.cn.dahelive.view.bean.BrokeNewsDetailsInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CheckBrokeDetailsActivity extends XDBaseActivity<ICheckBrokeDetailsContract.View, ICheckBrokeDetailsContract.Presenter> implements ICheckBrokeDetailsContract.View {
    private NestedScrollView mScrollView;
    private TextView mTimeBrokeTv;
    private LinearLayout mConnectStatusLl;
    private TextView mTitleNewsLinkTv;
    private RecyclerView mLabelRecyclerview;
    private TextView tips_introduce_tv;
    private LinearLayout mRefuseLl;
    private TextView mReasonTv;
    private View line_introduce;
    private LinearLayout mCheckLl;
    private Button mRefuseBtn;
    private Button mAgreeBtn;
    private RecyclerView mFileRecyelerview;
    private TextView mStatusTv;
    private TextView mIntroduceTv;
    private TextView mUserTv;
    private BrokeNewsDetailsInfo brokeNewsDetailsInfo;

    /**
     * Returns the Intent instead of launching it, so the caller chooses how to start it. The "id"
     * extra is read back in initViewsAndEvents.
     */
    public static Intent start(Context context, String id) {
        Intent intent = new Intent(context, CheckBrokeDetailsActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    public View getStateViewRoot() {
        // The scroll view is handed to the base class as the state root; getUploadBrokeNewsData
        // switches mStateView between its content and empty states.
        return mScrollView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_broke_details;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.setWhiteStatusBarColor(this, null);
        setBackView();
        setTitleName("审核详情");
        // Views must be bound before the request is sent, because the response callback writes
        // into these fields.
        initView();
        String id = getIntent().getStringExtra("id");
        mPresenter.getUploadBrokeNewsData(BaseApplication.getUserId_2(), id);
    }

    @Override
    public CheckBrokeDetailsPresenter initPresenter() {
        return new CheckBrokeDetailsPresenter();
    }


    @Override
    public void getUploadBrokeNewsData(XDResult<BrokeNewsDetailsInfo> brokeNewsDetailsInfoXDResult) {
        // Only a non-null result with state 1 counts as success; null or any other state shows the
        // empty view and leaves brokeNewsDetailsInfo unset.
        if (brokeNewsDetailsInfoXDResult != null && brokeNewsDetailsInfoXDResult.getState() == 1) {
            mStateView.showContent();
            brokeNewsDetailsInfo = brokeNewsDetailsInfoXDResult.getData();
            // The title gets one leading space here and a second one in the SpannableString below.
            // For the title "Flood" the text becomes "  Flood": index 0 is replaced by the status
            // icon span [0,1), and index 1 separates the icon from the title.
            String content = " " + brokeNewsDetailsInfo.getBrokeGroupTitle();
            // Audit status 0 shows the approve/reject bar, 1 hides both the bar and the refusal
            // reason, and 2 shows the reason. Any other value skips all three branches, so the
            // status text and both layouts keep whatever the layout file gives them.
            if (brokeNewsDetailsInfo.getUserAuditStatus() == 0) {
                VerticalImageSpanextends imageSpan = new VerticalImageSpanextends(this, R.drawable.icon_upload_video_examine);
                SpannableString spannableString = new SpannableString(" " + content);
                spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mStatusTv.setText(spannableString);
                mRefuseLl.setVisibility(View.GONE);
                mCheckLl.setVisibility(View.VISIBLE);
            } else if (brokeNewsDetailsInfo.getUserAuditStatus() == 1) {
                VerticalImageSpanextends imageSpan = new VerticalImageSpanextends(this, R.drawable.icon_upload_video_adopt);
                SpannableString spannableString = new SpannableString(" " + content);
                spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mStatusTv.setText(spannableString);
                mRefuseLl.setVisibility(View.GONE);
                mCheckLl.setVisibility(View.GONE);
            } else if (brokeNewsDetailsInfo.getUserAuditStatus() == 2) {
                VerticalImageSpanextends imageSpan = new VerticalImageSpanextends(this, R.drawable.icon_upload_video_refuse);
                SpannableString spannableString = new SpannableString(" " + content);
                spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mStatusTv.setText(spannableString);
                mRefuseLl.setVisibility(View.VISIBLE);
                mReasonTv.setText(brokeNewsDetailsInfo.getRefuseReason());
                mCheckLl.setVisibility(View.GONE);
            }
            // The uploader row is shown only when CommonUtils.isEmpty reports the name as
            // non-empty; otherwise it is hidden.
            if (!CommonUtils.isEmpty(brokeNewsDetailsInfo.getBrokeUserName())) {
                mUserTv.setText(brokeNewsDetailsInfo.getBrokeUserName());
                mUserTv.setVisibility(View.VISIBLE);
            } else {
                mUserTv.setVisibility(View.GONE);
            }
            mTimeBrokeTv.setText(brokeNewsDetailsInfo.getCreateDate());
            // A connect status of 1 shows the linked item. Types 2 and 28 show the news title, and
            // every other type shows the short-video title.
            if (brokeNewsDetailsInfo.getConnectStatus() == 1) {
                mConnectStatusLl.setVisibility(View.VISIBLE);
                if (brokeNewsDetailsInfo.getTypesOf() == 2 || brokeNewsDetailsInfo.getTypesOf() == 28) {
                    mTitleNewsLinkTv.setText(brokeNewsDetailsInfo.getNewsTitle());
                } else {
                    mTitleNewsLinkTv.setText(brokeNewsDetailsInfo.getShort_video_title());
                }
                // The linked item's news and short-video fields are copied into a
                // WealthInfo.DataListBean so that NewsJumpUtil can route the click by type. The
                // fields are read from brokeNewsDetailsInfo when the click happens.
                mConnectStatusLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WealthInfo.DataListBean dataListBean = new WealthInfo.DataListBean();
                        dataListBean.setTypesOf(brokeNewsDetailsInfo.getTypesOf());
                        dataListBean.setNewsTitle(brokeNewsDetailsInfo.getNewsTitle());
                        dataListBean.setNewsUrl(brokeNewsDetailsInfo.getNewsUrl());
                        dataListBean.setNewsId(brokeNewsDetailsInfo.getNewsId());
                        dataListBean.setNewsTitle(brokeNewsDetailsInfo.getNewsTitle());
                        dataListBean.setNewsImg(brokeNewsDetailsInfo.getNewsImg());

                        dataListBean.setShort_video_id(brokeNewsDetailsInfo.getShort_video_id());
                        dataListBean.setShort_video_title(brokeNewsDetailsInfo.getShort_video_title());
                        dataListBean.setShort_video_comment_num(brokeNewsDetailsInfo.getShort_video_comment_num());
                        dataListBean.setShort_video_surface_img(brokeNewsDetailsInfo.getShort_video_surface_img());
                        dataListBean.setShort_video_url(brokeNewsDetailsInfo.getShort_video_url());
                        dataListBean.setPlayback_type(brokeNewsDetailsInfo.getPlayback_type());
                        dataListBean.setAspect_ratio(brokeNewsDetailsInfo.getAspect_ratio());
                        dataListBean.setCommunityId(brokeNewsDetailsInfo.getCommunityId());
                        dataListBean.setCommunityImg(brokeNewsDetailsInfo.getCommunityImg());
                        NewsJumpUtil.newsJump(dataListBean, CheckBrokeDetailsActivity.this);
                    }
                });
            } else {
                mConnectStatusLl.setVisibility(View.GONE);
            }
            if (!CommonUtils.isEmpty(brokeNewsDetailsInfo.getBrokeGroupIntroduce())) {
                mIntroduceTv.setText(brokeNewsDetailsInfo.getBrokeGroupIntroduce());
                tips_introduce_tv.setVisibility(View.VISIBLE);
                mIntroduceTv.setVisibility(View.VISIBLE);
                line_introduce.setVisibility(View.VISIBLE);
            } else {
                line_introduce.setVisibility(View.GONE);
                tips_introduce_tv.setVisibility(View.GONE);
                mIntroduceTv.setVisibility(View.GONE);
            }
            // A new adapter and layout manager are created on each successful response, replacing
            // any previous ones.
            BrokeNewsDetailsAdapter brokeNewsDetailsAdapter = new BrokeNewsDetailsAdapter();
            mFileRecyelerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mFileRecyelerview.setAdapter(brokeNewsDetailsAdapter);
            brokeNewsDetailsAdapter.setNewData(brokeNewsDetailsInfo.getBrokeList());

            brokeNewsDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // File type 1 opens the video preview with its URL and cover; any other type
                    // is treated as an image and previews the cover image URL.
                    BrokeNewsDetailsInfo.BrokeListBean brokeListBean = (BrokeNewsDetailsInfo.BrokeListBean) adapter.getData().get(position);
                    if (brokeListBean.getFileType()==1) {
                        //预览视频
                        PreviewVideoPlayActivity.start(CheckBrokeDetailsActivity.this, brokeListBean.getFileUrl(),brokeListBean.getFileCoverImage());
                        overridePendingTransition(PictureSelectionConfig.windowAnimationStyle.activityPreviewEnterAnimation, R.anim.picture_anim_fade_in);
                    } else {
                        //预览图片
                        List<String> imgUrls = new ArrayList<>();
                        // The preview list holds only this one URL, so the index extra is 0.
                        imgUrls.add(brokeListBean.getFileCoverImage());
                        startActivity(new Intent(CheckBrokeDetailsActivity.this,
                                ImgPreviewActivity.class)
                                .putExtra("imgUrlList", (Serializable) imgUrls)
                                .putExtra("From", "Other")
                                .putExtra("index", 0));
                        overridePendingTransition(R.anim.a5, 0);
                    }
                }
            });
            // Labels arrive as one comma-separated string. For example, "a,b," splits to
            // ["a","b"], because split drops trailing empty strings. An empty string leaves the
            // label list without an adapter.
            if (!CommonUtils.isEmpty(brokeNewsDetailsInfo.getGroupLabel())) {
                HorizontalLabelAdapter labelAdapter = new HorizontalLabelAdapter();
                mLabelRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                mLabelRecyclerview.setAdapter(labelAdapter);
                List<String> labels = Arrays.asList(brokeNewsDetailsInfo.getGroupLabel().split(","));
                labelAdapter.setNewData(labels);
            }
        } else {
            mStateView.showEmpty();
        }
    }

    @Override
    public void checkVideo(XDResult xdResult) {
        // On state 1 a toast is shown, and one second later the screen closes with -1
        // (Activity.RESULT_OK), so a caller that used startActivityForResult receives RESULT_OK.
        // On failure the screen stays open and the buttons can be pressed again.
        if (xdResult != null && xdResult.getState() == 1) {
            baseShowToast("操作成功");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(-1);
                    finish();
                }
            }, 1000);
        } else {
            baseShowToast("操作失败");
        }
    }

    private void initView() {
        mScrollView = findViewById(R.id.scroll_view);
        mTimeBrokeTv = findViewById(R.id.time_broke_tv);
        mConnectStatusLl = findViewById(R.id.connect_status_ll);
        mTitleNewsLinkTv = findViewById(R.id.title_news_link_tv);
        mLabelRecyclerview = findViewById(R.id.label_recyclerview);
        tips_introduce_tv = findViewById(R.id.tips_introduce_tv);
        mRefuseLl = findViewById(R.id.refuse_ll);
        mReasonTv = findViewById(R.id.reason_tv);
        line_introduce = findViewById(R.id.line_introduce);
        mCheckLl = findViewById(R.id.check_ll);
        mRefuseBtn = findViewById(R.id.refuse_btn);
        mAgreeBtn = findViewById(R.id.agree_btn);
        mFileRecyelerview = findViewById(R.id.file_recyelerview);
        mStatusTv = findViewById(R.id.status_tv);
        mIntroduceTv = findViewById(R.id.introduce_tv);

        // The statusBarView spacer is given the height that CommonUtils.getStatusBarHeight returns
        // for this activity.
        LinearLayout statusBarView = findViewById(R.id.statusBarView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(this));
        statusBarView.setLayoutParams(layoutParams);

        mRefuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reject dialog is created with argument 1, and its dismiss sends audit status
                // 2 together with the reason the dialog returns. These codes match the refused
                // branch of getUploadBrokeNewsData.
                VideoCheckDialog videoCheckDialog = VideoCheckDialog.newInstance(1);
                videoCheckDialog.show(getSupportFragmentManager(), "VideoCheckDialog");
                videoCheckDialog.setOnDismissListener(new VideoCheckDialog.onDismissListener() {
                    @Override
                    public void OnDismissListener(String reason) {
                        // brokeNewsDetailsInfo is read when the dialog is dismissed, so it must
                        // already hold the loaded record.
                        mPresenter.checkVideo(BaseApplication.getUserId_2(), brokeNewsDetailsInfo.getBrokeGroupId(), 2, reason);
                    }
                });
            }
        });

        mAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The approve dialog is created with argument 0, and its dismiss sends audit
                // status 1 with an empty reason; the reason passed to the callback is not used.
                VideoCheckDialog videoCheckDialog = VideoCheckDialog.newInstance(0);
                videoCheckDialog.show(getSupportFragmentManager(), "VideoCheckDialog");
                videoCheckDialog.setOnDismissListener(new VideoCheckDialog.onDismissListener() {
                    @Override
                    public void OnDismissListener(String reason) {
                        mPresenter.checkVideo(BaseApplication.getUserId_2(), brokeNewsDetailsInfo.getBrokeGroupId(), 1, "");
                    }
                });
            }
        });
        // mUserTv is bound last but still before the request, and getUploadBrokeNewsData is the
        // only code that reads it.
        mUserTv = findViewById(R.id.user_tv);
    }

    /**
     * Results are handled in getUploadBrokeNewsData and checkVideo; these generic callbacks do
     * nothing.
     */
    @Override
    public void requestSuccess(Object data) {

    }

    @Override
    public void requestFailed(int errorCode, String errorMsg, Object data) {

    }
}
