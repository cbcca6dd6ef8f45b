/*
 * Shows one uploaded short video read-only by filling every view from a single
 * ReporterUploadVideoInfo. initViewsAndEvents binds the views first. It then either passes the
 * "data" object straight to getUploadBrokeNewsData, or fetches the video by its "id" in
 * getVideoById and passes the first result on. The status code picks an icon that is drawn inline
 * before the title. Refused statuses also show the review remark and, for the uploader, an edit
 * action. Tapping the single file row opens the published-video player for status 1 and
 * PreviewVideoPlayActivity otherwise.
 */
package dahe.cn.dahelive.view.activity.reporter_upload;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.IReporterUploadDetailsContract;
import dahe.cn.dahelive.customview.VerticalImageSpanextends;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.activity.PreviewVideoPlayActivity;
import dahe.cn.dahelive.view.adapter.broke.BrokeNewsDetailsAdapter;
import dahe.cn.dahelive.view.adapter.broke.HorizontalLabelAdapter;
import dahe.cn.dahelive.view.bean.BrokeNewsDetailsInfo;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.bean.ReporterUploadVideoInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Read-only screen for one uploaded video. It shows the ReporterUploadVideoInfo passed as the
 * "data" extra, or fetches the video by the "id" extra when only the id is given.
 */
public class ReporterUploadDetailsActivity extends XDBaseActivity<IReporterUploadDetailsContract.View, IReporterUploadDetailsContract.Presenter> implements IReporterUploadDetailsContract.View {
    private TextView mTimeBrokeTv;
    private TextView tips_introduce_tv;
    private RecyclerView mLabelRecyclerview;
    /**
     * Holds the one-row file list; getUploadBrokeNewsData attaches a fresh adapter to it on every
     * call.
     */
    private RecyclerView mFileRecyelerview;
    private TextView mStatusTv;
    private TextView mIntroduceTv;
    /**
     * Remark container that only the refused-status branch makes visible; for every other status
     * it keeps whatever visibility the layout gives it.
     */
    private LinearLayout refuseLl;
    private TextView mReasonTv;
    /**
     * Title-bar action that becomes the edit button only for refused videos owned by the current
     * user.
     */
    private TextView mTopRightTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reporter_upload_details;
    }

    @Override
    public IReporterUploadDetailsContract.Presenter initPresenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.setWhiteStatusBarColor(this, null);
        setBackView();
        setTitleName("视频详情");
        // Views must be bound before either data path runs, because getUploadBrokeNewsData writes
        // straight into these fields.
        initView();

        if (getIntent() != null) {
            // 成品视频列表带来整条视频（data），视频稿件列表只带视频id（id），这时先取视频
            ReporterUploadVideoInfo info = (ReporterUploadVideoInfo) getIntent().getSerializableExtra("data");
            // A passed object wins. The id lookup runs only when "data" is missing and "id" is
            // non-empty. With neither extra the screen stays unfilled.
            if (info != null) {
                getUploadBrokeNewsData(info);
            } else if (!CommonUtils.isEmpty(getIntent().getStringExtra("id"))) {
                getVideoById(getIntent().getStringExtra("id"));
            }
        }
    }

    /**
     * 按视频id取一条视频
     */
    private void getVideoById(String shortVideoId) {
        // The request body is a JSON string holding the current user id, the wanted video id and
        // page 0, sent through the reporterVideoList endpoint.
        JsonObject obj = new JsonObject();
        obj.addProperty("user_id", BaseApplication.getUserId_2());
        obj.addProperty("short_video_id", shortVideoId);
        obj.addProperty("page_index", 0);
        RetrofitManager.getService().reporterVideoList("YOUR_APP_KEY", obj.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new XDBaseListObserver<ReporterUploadVideoInfo>(this, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is handed to the base activity's addSubscription rather
                        // than kept in this observer.
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(XDListResult<ReporterUploadVideoInfo> result) {
                        // Only the first list element is used. A non-1 state, a null list or an
                        // empty list all count as a missing video, so a toast is shown and no view
                        // is filled.
                        if (result.getState() == 1 && result.getData() != null && !result.getData().isEmpty()) {
                            getUploadBrokeNewsData(result.getData().get(0));
                        } else {
                            baseShowToast("视频不存在");
                        }
                    }

                    @Override
                    public void onFailure(int state, String message, Object data) {
                        // Failures surface only as a toast with the returned message; the views
                        // stay as laid out.
                        baseShowToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void initView() {
        mTimeBrokeTv = findViewById(R.id.time_broke_tv);
        tips_introduce_tv = findViewById(R.id.tips_introduce_tv);
        mLabelRecyclerview = findViewById(R.id.label_recyclerview);
        mFileRecyelerview = findViewById(R.id.file_recyelerview);
        mStatusTv = findViewById(R.id.status_tv);
        mIntroduceTv = findViewById(R.id.introduce_tv);
        refuseLl = findViewById(R.id.refuse_ll);
        mReasonTv = findViewById(R.id.reason_tv);
        mTopRightTv = findViewById(R.id.top_right_tv);
        LinearLayout statusBarView = findViewById(R.id.statusBarView);
        // Sizes the placeholder view to the device status bar height, so the content starts below
        // the white status bar set in initViewsAndEvents.
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(this)));
    }

    /**
     * Reached from initViewsAndEvents or after the fetch in getVideoById. Statuses 0 or -2, 1, 2,
     * and -1 or -3 each pick an icon. Any other status leaves the status line untouched but still
     * fills the time, description, file row and labels.
     */
    public void getUploadBrokeNewsData(ReporterUploadVideoInfo brokeNewsDetailsInfo) {
        if (brokeNewsDetailsInfo.getShort_video_status() == 0 || brokeNewsDetailsInfo.getShort_video_status() == -2) {
            VerticalImageSpanextends imageSpan = new VerticalImageSpanextends(this, R.drawable.icon_upload_video_examine);
            String tips = " " + brokeNewsDetailsInfo.getShort_video_title();
            // The text gets two leading spaces. Index 0 is covered by the image span and index 1
            // leaves a gap before the title. For title "A" the string is "  A", with the icon
            // replacing only the first character.
            SpannableString spannableString = new SpannableString(" " + tips);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mStatusTv.setText(spannableString);

        } else if (brokeNewsDetailsInfo.getShort_video_status() == 1) {
            // Same span layout as above, only the drawable differs.
            VerticalImageSpanextends imageSpan = new VerticalImageSpanextends(this, R.drawable.icon_upload_video_adopt);
            String tips = " " + brokeNewsDetailsInfo.getShort_video_title();
            SpannableString spannableString = new SpannableString(" " + tips);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mStatusTv.setText(spannableString);

        } else if (brokeNewsDetailsInfo.getShort_video_status() == 2) {
            // Same span layout again with another drawable.
            VerticalImageSpanextends imageSpan = new VerticalImageSpanextends(this, R.drawable.icon_upload_video_recovery);
            String tips = " " + brokeNewsDetailsInfo.getShort_video_title();
            SpannableString spannableString = new SpannableString(" " + tips);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mStatusTv.setText(spannableString);

        } else if (brokeNewsDetailsInfo.getShort_video_status() == -1 || brokeNewsDetailsInfo.getShort_video_status() == -3) {
            // Statuses -1 and -3 share this branch, which besides the icon shows the remark row
            // and decides whether the edit action appears.
            VerticalImageSpanextends imageSpan = new VerticalImageSpanextends(this, R.drawable.icon_upload_video_refuse);
            String tips = " " + brokeNewsDetailsInfo.getShort_video_title();
            SpannableString spannableString = new SpannableString(" " + tips);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mStatusTv.setText(spannableString);

            refuseLl.setVisibility(View.VISIBLE);
            // An empty remark is written as an empty string, so the row still shows but with no
            // reason text.
            mReasonTv.setText(CommonUtils.isEmpty(brokeNewsDetailsInfo.getLeadershipreview_remark()) ? "" : brokeNewsDetailsInfo.getLeadershipreview_remark());

            // Only the uploader may edit a refused video
            if (!CommonUtils.isEmpty(brokeNewsDetailsInfo.getUser_id())
                    && brokeNewsDetailsInfo.getUser_id().equals(BaseApplication.getUserId_2())) {
                // Clicking passes this same object under "data" to ReporterUploadActivity.
                mTopRightTv.setVisibility(View.VISIBLE);
                mTopRightTv.setTextColor(getResources().getColor(R.color.app_main));
                mTopRightTv.setText("修改");
                mTopRightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ReporterUploadDetailsActivity.this, ReporterUploadActivity.class);
                        intent.putExtra("data", brokeNewsDetailsInfo);
                        toActivity(intent);
                    }
                });
            } else {
                // Hidden for other users' refused videos; for non-refused statuses this view is
                // not touched here.
                mTopRightTv.setVisibility(View.GONE);
            }
        }

        mTimeBrokeTv.setText(brokeNewsDetailsInfo.getShort_video_publish_time());

        //判断--简介
        if (!CommonUtils.isEmpty(brokeNewsDetailsInfo.getShort_video_desc())) {
            mIntroduceTv.setText(brokeNewsDetailsInfo.getShort_video_desc());
            tips_introduce_tv.setVisibility(View.VISIBLE);
            mIntroduceTv.setVisibility(View.VISIBLE);
        } else {
            tips_introduce_tv.setVisibility(View.GONE);
            mIntroduceTv.setVisibility(View.GONE);
        }

        // A new adapter is attached on each call, so a second call replaces the file row rather
        // than adding to it.
        BrokeNewsDetailsAdapter brokeNewsDetailsAdapter = new BrokeNewsDetailsAdapter();
        mFileRecyelerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mFileRecyelerview.setAdapter(brokeNewsDetailsAdapter);
        List<BrokeNewsDetailsInfo.BrokeListBean> list = new ArrayList<>();
        // The video is wrapped as one BrokeListBean with file type 1, the type the click handler
        // checks before opening the preview.
        BrokeNewsDetailsInfo.BrokeListBean infoDefault = new BrokeNewsDetailsInfo.BrokeListBean();
        infoDefault.setFileUrl(brokeNewsDetailsInfo.getShort_video_url());
        infoDefault.setFileCoverImage(brokeNewsDetailsInfo.getShort_video_surface_img());
        // The cast narrows the length to int before it is stored.
        infoDefault.setTimeLength((int) brokeNewsDetailsInfo.getShort_video_time_length());
        infoDefault.setFileType(1);
        list.add(infoDefault);
        brokeNewsDetailsAdapter.setNewData(list);
        brokeNewsDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BrokeNewsDetailsInfo.BrokeListBean info = (BrokeNewsDetailsInfo.BrokeListBean) baseQuickAdapter.getData().get(position);
                // Status 1 takes precedence over the file type. Its fields are copied into a
                // NewRecommendInfo.DataBean and handed to NewsJumpUtil.jumpVideo. Any other status
                // falls through to PreviewVideoPlayActivity with the row's URL and cover.
                if (brokeNewsDetailsInfo.getShort_video_status() == 1) {
                    NewRecommendInfo.DataBean dataBean = new NewRecommendInfo.DataBean();
                    dataBean.setShort_video_title(brokeNewsDetailsInfo.getShort_video_title());
                    dataBean.setShort_video_surface_img(brokeNewsDetailsInfo.getShort_video_surface_img());
                    dataBean.setShort_video_comment_num(brokeNewsDetailsInfo.getShort_video_comment_num());
                    dataBean.setShort_video_url(brokeNewsDetailsInfo.getShort_video_url());
                    dataBean.setShort_video_id(brokeNewsDetailsInfo.getShort_video_id());
                    dataBean.setUser_head(brokeNewsDetailsInfo.getUser_head());
                    dataBean.setUser_name(brokeNewsDetailsInfo.getUser_name());
                    dataBean.setCommunityName(brokeNewsDetailsInfo.getCommunityName());
                    dataBean.setCommunityImg(brokeNewsDetailsInfo.getCommunityImg());
                    dataBean.setCommunityId(brokeNewsDetailsInfo.getCommunityId());
                    dataBean.setUser_id(brokeNewsDetailsInfo.getUser_id());
                    dataBean.setAspect_ratio(brokeNewsDetailsInfo.getAspect_ratio());
                    dataBean.setPlayback_type(brokeNewsDetailsInfo.getPlayback_type());
                    dataBean.setEdit_man(brokeNewsDetailsInfo.getEdit_man());
                    dataBean.setWords_newsman(brokeNewsDetailsInfo.getWords_newsman());
                    NewsJumpUtil.jumpVideo(ReporterUploadDetailsActivity.this, dataBean);
                } else if (info.getFileType() == 1) {
                    PreviewVideoPlayActivity.start(ReporterUploadDetailsActivity.this, info.getFileUrl(), info.getFileCoverImage());
                    // The enter animation is read from the static
                    // PictureSelectionConfig.windowAnimationStyle and paired with the picture
                    // fade-in.
                    overridePendingTransition(PictureSelectionConfig.windowAnimationStyle.activityPreviewEnterAnimation, R.anim.picture_anim_fade_in);
                }
            }
        });

        // Labels arrive as one comma-separated string; for example "news,local" becomes two items.
        // With no labels the label list gets no adapter at all.
        if (!CommonUtils.isEmpty(brokeNewsDetailsInfo.getNewsLabel())) {
            HorizontalLabelAdapter horizontalLabelAdapter = new HorizontalLabelAdapter();
            mLabelRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mLabelRecyclerview.setAdapter(horizontalLabelAdapter);
            horizontalLabelAdapter.setNewData(Arrays.asList(brokeNewsDetailsInfo.getNewsLabel().split(",")));
        }
    }

    @Override
    public void requestSuccess(Object data) {

    }

    @Override
    public void requestFailed(int statusCode, String message, Object data) {

    }
}
