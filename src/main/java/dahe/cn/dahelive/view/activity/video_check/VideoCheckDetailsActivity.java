/*
 * Shows one uploaded short video, taken from the intent extra "data" as a ReporterUploadVideoInfo,
 * and lets the reviewer approve or refuse it. initView binds the views, fills them through
 * getUploadBrokeNewsData, and wires the agree and refuse buttons. Each button opens a
 * VideoCheckDialog, and when that dialog is dismissed the presenter's checkVideo is sent the user
 * id, the video id, a status string and a reason. The reply arrives in checkVideo, which shows a
 * toast and, on success, sets RESULT_OK and finishes after one second. The video's status value
 * picks the status icon and decides which of the check and refusal panels are visible.
 */
package dahe.cn.dahelive.view.activity.video_check;

import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.IVideoCheckDetailsContract;
import dahe.cn.dahelive.customview.VerticalImageSpanextends;
import dahe.cn.dahelive.dialog.check.VideoCheckDialog;
import dahe.cn.dahelive.presenter.VideoCheckDetailsPresenter;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.activity.PreviewVideoPlayActivity;
import dahe.cn.dahelive.view.adapter.broke.BrokeNewsDetailsAdapter;
import dahe.cn.dahelive.view.adapter.broke.HorizontalLabelAdapter;
import dahe.cn.dahelive.view.bean.BrokeNewsDetailsInfo;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.bean.ReporterUploadVideoInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoCheckDetailsActivity extends XDBaseActivity<IVideoCheckDetailsContract.View, IVideoCheckDetailsContract.Presenter>
        implements IVideoCheckDetailsContract.View {

    private Button mAgreeBtn;
    private Button mRefuseBtn;
    private TextView mStatusTv;
    private TextView mUserTv;
    private TextView mTimeBrokeTv;
    private TextView mIntroduceTv;
    private RecyclerView mFileRecyelerview;
    private RecyclerView mLabelRecyclerview;
    /**
     * This panel holds the agree and refuse buttons. getUploadBrokeNewsData makes it visible only
     * for status -2.
     */
    private LinearLayout mCheckLl;
    /**
     * This panel shows the refusal remark, and getUploadBrokeNewsData makes it visible only for
     * status -3.
     */
    private LinearLayout mRefuseLl;
    private TextView mReasonTv;
    private TextView tips_introduce_tv;
    private View line_introduce;


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_check_details;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.setWhiteStatusBarColor(this, null);
        setBackView();
        setTitleName("审核详情");
        initView();
    }

    @Override
    public VideoCheckDetailsPresenter initPresenter() {
        return new VideoCheckDetailsPresenter();
    }

    @Override
    public void requestSuccess(Object data) {

    }

    @Override
    public void requestFailed(int requestCode, String errCode, Object data) {

    }

    @Override
    public void checkVideo(XDResult<String> data) {
        // Only state 1 counts as success. Any other state, or a null result, shows the failure
        // toast and keeps the screen open.
        if (data != null && data.getState() == 1) {
            baseShowToast("操作成功");
            // setResult runs before finish, so the opener receives RESULT_OK. The one-second delay
            // keeps the screen open while the success toast is showing.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            }, 1000);
        } else {
            baseShowToast("操作失败");
        }
    }

    private void initView() {
        mStatusTv = (TextView) findViewById(R.id.status_tv);
        mTimeBrokeTv = (TextView) findViewById(R.id.time_broke_tv);
        mLabelRecyclerview = (RecyclerView) findViewById(R.id.label_recyclerview);
        mFileRecyelerview = (RecyclerView) findViewById(R.id.file_recyelerview);
        mIntroduceTv = (TextView) findViewById(R.id.introduce_tv);
        tips_introduce_tv = findViewById(R.id.tips_introduce_tv);
        mRefuseLl = (LinearLayout) findViewById(R.id.refuse_ll);
        mReasonTv = (TextView) findViewById(R.id.reason_tv);
        line_introduce = (View) findViewById(R.id.line_introduce);
        mUserTv = (TextView) findViewById(R.id.user_tv);
        mCheckLl = (LinearLayout) findViewById(R.id.check_ll);
        mRefuseBtn = (Button) findViewById(R.id.refuse_btn);
        mAgreeBtn = (Button) findViewById(R.id.agree_btn);
        LinearLayout statusBarView = findViewById(R.id.statusBarView);
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(this)));
        // The extra is read straight away by getUploadBrokeNewsData, so a missing "data" extra
        // throws as soon as its fields are read. The same object is captured by both button
        // listeners for the video id they submit.
        ReporterUploadVideoInfo reporterUploadVideoInfo = (ReporterUploadVideoInfo) getIntent().getSerializableExtra("data");
        getUploadBrokeNewsData(reporterUploadVideoInfo);

        mRefuseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refuse dialog is created with 1. When it is dismissed, the text it returns
                // is sent as the reason with status "-3".
                VideoCheckDialog videoCheckDialog = VideoCheckDialog.newInstance(1);
                videoCheckDialog.show(getSupportFragmentManager(), "VideoCheckDialog");
                videoCheckDialog.setOnDismissListener(new VideoCheckDialog.onDismissListener() {
                    @Override
                    public void OnDismissListener(String reason) {
                        mPresenter.checkVideo(BaseApplication.getUserId_2(),
                                reporterUploadVideoInfo.getShort_video_id(),
                                "-3",
                                reason);
                    }
                });
            }
        });
        mAgreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agree dialog is created with 0. Whatever text it returns is ignored, and
                // status "0" is sent with an empty reason.
                VideoCheckDialog videoCheckDialog = VideoCheckDialog.newInstance(0);
                videoCheckDialog.show(getSupportFragmentManager(), "VideoCheckDialog");
                videoCheckDialog.setOnDismissListener(new VideoCheckDialog.onDismissListener() {
                    @Override
                    public void OnDismissListener(String reason) {
                        mPresenter.checkVideo(BaseApplication.getUserId_2(),
                                reporterUploadVideoInfo.getShort_video_id(),
                                "0",
                                "");
                    }
                });
            }
        });
    }

    public void getUploadBrokeNewsData(ReporterUploadVideoInfo uploadInfo) {
        // A null or empty title becomes "", and a leading space is added. The next step adds one
        // more space, and the image span then covers character 0, so title "ab" becomes the text "
        // ab" with the icon over its first space.
        String title = " " + (CommonUtils.isEmpty(uploadInfo.getShort_video_title()) ? "" : uploadInfo.getShort_video_title());
        // Only statuses 0, -2 and -3 set the status text and panel visibility. Any other status
        // leaves mStatusTv and both panels as the layout declares them.
        if (uploadInfo.getShort_video_status() == 0) {
            VerticalImageSpanextends imageSpan = new VerticalImageSpanextends(this, R.drawable.icon_upload_video_adopt);
            SpannableString spannableString = new SpannableString(" " + title);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mStatusTv.setText(spannableString);
            mRefuseLl.setVisibility(View.GONE);
            mCheckLl.setVisibility(View.GONE);
        } else if (uploadInfo.getShort_video_status() == -2) {
            VerticalImageSpanextends imageSpan = new VerticalImageSpanextends(this, R.drawable.icon_upload_video_examine);
            SpannableString spannableString = new SpannableString(" " + title);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mStatusTv.setText(spannableString);
            mRefuseLl.setVisibility(View.GONE);
            mCheckLl.setVisibility(View.VISIBLE);
        } else if (uploadInfo.getShort_video_status() == -3) {
            VerticalImageSpanextends imageSpan = new VerticalImageSpanextends(this, R.drawable.icon_upload_video_refuse);
            SpannableString spannableString = new SpannableString(" " + title);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mStatusTv.setText(spannableString);
            // For a refused video the reviewer's remark is shown inside the refusal panel.
            mReasonTv.setText(uploadInfo.getLeadershipreview_remark());
            mRefuseLl.setVisibility(View.VISIBLE);
            mCheckLl.setVisibility(View.GONE);
        }
        mTimeBrokeTv.setText(uploadInfo.getShort_video_publish_time());

        // 简介
        if (!CommonUtils.isEmpty(uploadInfo.getShort_video_desc())) {
            mIntroduceTv.setText(uploadInfo.getShort_video_desc());
            tips_introduce_tv.setVisibility(View.VISIBLE);
            mIntroduceTv.setVisibility(View.VISIBLE);
            line_introduce.setVisibility(View.VISIBLE);
        } else {
            tips_introduce_tv.setVisibility(View.GONE);
            mIntroduceTv.setVisibility(View.GONE);
            line_introduce.setVisibility(View.GONE);
        }

        if (!CommonUtils.isEmpty(uploadInfo.getUser_name())) {
            mUserTv.setText(uploadInfo.getUser_name());
            mUserTv.setVisibility(View.VISIBLE);
        } else {
            mUserTv.setVisibility(View.GONE);
        }

        // The file list always holds exactly one entry, built from the video's own URL, cover
        // image and length.
        BrokeNewsDetailsAdapter brokeNewsDetailsAdapter = new BrokeNewsDetailsAdapter();
        mFileRecyelerview.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
        mFileRecyelerview.setAdapter(brokeNewsDetailsAdapter);

        List<BrokeNewsDetailsInfo.BrokeListBean> fileInfo = new ArrayList<>();
        BrokeNewsDetailsInfo.BrokeListBean brokeListBean = new BrokeNewsDetailsInfo.BrokeListBean();
        brokeListBean.setFileUrl(uploadInfo.getShort_video_url());
        brokeListBean.setFileCoverImage(uploadInfo.getShort_video_surface_img());
        // The length is cast to int to fit setTimeLength.
        brokeListBean.setTimeLength((int) uploadInfo.getShort_video_time_length());
        // File type 1 is the value the click handler below checks before opening the video
        // preview.
        brokeListBean.setFileType(1);
        fileInfo.add(brokeListBean);
        brokeNewsDetailsAdapter.setNewData(fileInfo);

        brokeNewsDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BrokeNewsDetailsInfo.BrokeListBean info = (BrokeNewsDetailsInfo.BrokeListBean) adapter.getData().get(position);
                // For status 1 the click opens the regular video player with a
                // NewRecommendInfo.DataBean built from the upload's fields. Any other status opens
                // the preview player with the file URL and cover.
                if (uploadInfo.getShort_video_status() == 1) {
                    NewRecommendInfo.DataBean dataInfo = new NewRecommendInfo.DataBean();
                    dataInfo.setShort_video_title(uploadInfo.getShort_video_title());
                    dataInfo.setShort_video_surface_img(uploadInfo.getShort_video_surface_img());
                    dataInfo.setShort_video_comment_num(uploadInfo.getShort_video_comment_num());
                    dataInfo.setShort_video_url(uploadInfo.getShort_video_url());
                    dataInfo.setShort_video_id(uploadInfo.getShort_video_id());
                    dataInfo.setUser_head(uploadInfo.getUser_head());
                    dataInfo.setUser_name(uploadInfo.getUser_name());
                    dataInfo.setCommunityName(uploadInfo.getCommunityName());
                    dataInfo.setCommunityImg(uploadInfo.getCommunityImg());
                    dataInfo.setCommunityId(uploadInfo.getCommunityId());
                    dataInfo.setUser_id(uploadInfo.getUser_id());

                    dataInfo.setAspect_ratio(uploadInfo.getAspect_ratio());
                    dataInfo.setPlayback_type(uploadInfo.getPlayback_type());

                    dataInfo.setEdit_man(uploadInfo.getEdit_man());
                    dataInfo.setWords_newsman(uploadInfo.getWords_newsman());

                    NewsJumpUtil.jumpVideo(VideoCheckDetailsActivity.this, dataInfo);
                } else {
                    if (info.getFileType() == 1) {
                        PreviewVideoPlayActivity.start(VideoCheckDetailsActivity.this,
                                info.getFileUrl(), info.getFileCoverImage());
                        // The enter animation is read from the picture selector's shared static
                        // config, and R.anim.picture_anim_fade_in is passed as the exit animation.
                        overridePendingTransition(PictureSelectionConfig.windowAnimationStyle.activityPreviewEnterAnimation, R.anim.picture_anim_fade_in);
                    }
                }

            }
        });


        // Labels are only shown when the label string is non-empty. Otherwise the label list keeps
        // no adapter.
        if (!CommonUtils.isEmpty(uploadInfo.getNewsLabel())) {

            HorizontalLabelAdapter horizontalLabelAdapter = new HorizontalLabelAdapter();
            mLabelRecyclerview.setLayoutManager(new LinearLayoutManager(
                    this, LinearLayoutManager.HORIZONTAL, false));
            mLabelRecyclerview.setAdapter(horizontalLabelAdapter);

            // split drops trailing empty parts, so "a,b,c,d" gives four labels but a lone ","
            // gives an empty list. That empty case is what the size check below skips.
            List<String> asList = Arrays.asList(uploadInfo.getNewsLabel().split(","));
            if (asList.size() > 0) {
                // show at most the first three labels
                horizontalLabelAdapter.setNewData(asList.subList(0, Math.min(3, asList.size())));
            }
        }

    }

}
