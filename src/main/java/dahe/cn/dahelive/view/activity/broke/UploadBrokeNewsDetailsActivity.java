/*
 * Displays one broke-news submission. Callers build the launch intent with start(), which puts the
 * item id under the "id" extra. initViewsAndEvents reads that id and asks the presenter for the
 * record, and the answer arrives in getUploadBrokeNewsData, which fills every section. A result
 * with state 1 shows the content: an adoption icon before the title, the rejection reason when
 * audit status is 2, an optional linked news or video row that jumps through NewsJumpUtil, the
 * introduction, an attachment list that opens the video player or image preview, and
 * comma-separated labels in a horizontal list. Any other result shows the empty state. initView
 * must run before the request because the handler writes into the fields it finds.
 */
package dahe.cn.dahelive.view.activity.broke;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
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
import dahe.cn.dahelive.contract.IUploadBrokeNewsDetailsContract;
import dahe.cn.dahelive.customview.VerticalImageSpanextends;
import dahe.cn.dahelive.presenter.UploadBrokeNewsDetailsPresenter;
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

/**
 * 爆料详情
 */
public class UploadBrokeNewsDetailsActivity extends XDBaseActivity<IUploadBrokeNewsDetailsContract.View, IUploadBrokeNewsDetailsContract.Presenter> implements IUploadBrokeNewsDetailsContract.View {
    private TextView mTimeBrokeTv;
    private LinearLayout mConnectStatusLl;
    private TextView mTitleNewsLinkTv;
    private RecyclerView mLabelRecyclerview;
    private RecyclerView mFileRecyelerview;
    private TextView mStatusTv;
    private TextView mIntroduceTv;
    private NestedScrollView mScrollView;
    private TextView tips_introduce_tv;
    /**
     * Only builds the intent; the caller launches it. The "id" key must match the one read in
     * initViewsAndEvents.
     */
    public static Intent start(Context context, String id) {
        Intent intent = new Intent(context, UploadBrokeNewsDetailsActivity.class);
        intent.putExtra("id",id);
        return intent;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_broke_news_details;
    }

    @Override
    public View getStateViewRoot() {
        // Hands the scroll view to the base class as the area that mStateView switches between
        // content and empty.
        return mScrollView;
    }

    @Override
    public void initViewsAndEvents() {
        ImmersionBarUtils.setWhiteStatusBarColor(UploadBrokeNewsDetailsActivity.this, null);
        setBackView();
        setTitleName("爆料详情");
        // Finding the views first is required, because getUploadBrokeNewsData writes to them when
        // the presenter answers.
        initView();
        String id = getIntent().getStringExtra("id");
        mPresenter.getUploadBrokeNewsData(BaseApplication.getUserId_2(),id);
    }

    @Override
    public UploadBrokeNewsDetailsPresenter initPresenter() {
        return new UploadBrokeNewsDetailsPresenter();
    }

    @Override
    public void requestSuccess(Object data) {

    }

    @Override
    public void requestFailed(int code, String errType, Object obj) {

    }

    @Override
    public void getUploadBrokeNewsData(XDResult<BrokeNewsDetailsInfo> xdResult) {
        // State 1 is the only outcome treated as success; a null result or any other state falls
        // through to the empty view.
        if(xdResult != null && xdResult.getState() == 1){
            mStateView.showContent();
            BrokeNewsDetailsInfo brokeNewsDetailsInfo = xdResult.getData();

            // Two spaces end up before the title, because str starts with one and the
            // SpannableString adds another. For title "ABC" the text is "  ABC": the image span
            // covers index 0, and the space at index 1 separates the icon from the title.
            String str = " " + brokeNewsDetailsInfo.getBrokeGroupTitle();
            SpannableString spannableString = null;
            // Adoption status 1 shows the adopted icon, and every other value shows the
            // not-adopted icon; only the drawable differs between the branches.
            if(brokeNewsDetailsInfo.getAdoptStatus() == 1){
                VerticalImageSpanextends verticalImageSpan= new VerticalImageSpanextends(this, R.drawable.icon_adopt_broke);
                spannableString = new SpannableString(" " + str);
                spannableString.setSpan(verticalImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else{
                VerticalImageSpanextends verticalImageSpan= new VerticalImageSpanextends(this, R.drawable.icon_no_adopt_broke);
                spannableString = new SpannableString(" " + str);
                spannableString.setSpan(verticalImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mStatusTv.setText(spannableString);

            // Audit status 2 shows the rejection row; an empty reason is shown as an empty string.
            if(brokeNewsDetailsInfo.getUserAuditStatus() == 2){
                refuseLl.setVisibility(View.VISIBLE);
                mReasonTv.setText(CommonUtils.isEmpty(brokeNewsDetailsInfo.getRefuseReason())?"":brokeNewsDetailsInfo.getRefuseReason());
            }else{
                refuseLl.setVisibility(View.GONE);
            }
            mTimeBrokeTv.setText(brokeNewsDetailsInfo.getCreateDate());
            // The linked-content row appears only for connect status 1. Content types 2 and 28
            // show the news title, and every other type shows the short-video title.
            if(brokeNewsDetailsInfo.getConnectStatus() == 1){
                mConnectStatusLl.setVisibility(View.VISIBLE);
                if(brokeNewsDetailsInfo.getTypesOf()==2||
                        brokeNewsDetailsInfo.getTypesOf()==28){
                    mTitleNewsLinkTv.setText(brokeNewsDetailsInfo.getNewsTitle());
                }else{
                    mTitleNewsLinkTv.setText(brokeNewsDetailsInfo.getShort_video_title());
                }
                // The click builds the same DataListBean shape that the list screen builds, from
                // the record held by this result, so the jump depends on the record loaded most
                // recently.
                mConnectStatusLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WealthInfo.DataListBean newsInfo = new WealthInfo.DataListBean();
                        newsInfo.setTypesOf(brokeNewsDetailsInfo.getTypesOf());
                        newsInfo.setNewsTitle(brokeNewsDetailsInfo.getNewsTitle());
                        newsInfo.setNewsUrl(brokeNewsDetailsInfo.getNewsUrl());
                        newsInfo.setNewsId(brokeNewsDetailsInfo.getNewsId());
                        newsInfo.setNewsTitle(brokeNewsDetailsInfo.getNewsTitle());
                        newsInfo.setNewsImg(brokeNewsDetailsInfo.getNewsImg());

                        newsInfo.setShort_video_id(brokeNewsDetailsInfo.getShort_video_id());
                        newsInfo.setShort_video_title(brokeNewsDetailsInfo.getShort_video_title());
                        newsInfo.setShort_video_comment_num(brokeNewsDetailsInfo.getShort_video_comment_num());
                        newsInfo.setShort_video_surface_img(brokeNewsDetailsInfo.getShort_video_surface_img());
                        newsInfo.setShort_video_url(brokeNewsDetailsInfo.getShort_video_url());
                        newsInfo.setPlayback_type(brokeNewsDetailsInfo.getPlayback_type());
                        newsInfo.setAspect_ratio(brokeNewsDetailsInfo.getAspect_ratio());
                        newsInfo.setCommunityId(brokeNewsDetailsInfo.getCommunityId());
                        newsInfo.setCommunityImg(brokeNewsDetailsInfo.getCommunityImg());
                        NewsJumpUtil.newsJump(newsInfo,UploadBrokeNewsDetailsActivity.this);
                    }
                });
            }else{
                mConnectStatusLl.setVisibility(View.GONE);
            }
            // The introduction heading and its text are shown or hidden together, so a blank
            // introduction leaves no empty heading.
            if(!CommonUtils.isEmpty(brokeNewsDetailsInfo.getBrokeGroupIntroduce())){
                mIntroduceTv.setText(brokeNewsDetailsInfo.getBrokeGroupIntroduce());
                tips_introduce_tv.setVisibility(View.VISIBLE);
                mIntroduceTv.setVisibility(View.VISIBLE);
            }else{
                tips_introduce_tv.setVisibility(View.GONE);
                mIntroduceTv.setVisibility(View.GONE);
            }

            //附件
            BrokeNewsDetailsAdapter brokeNewsDetailsAdapter = new BrokeNewsDetailsAdapter();
            // A new adapter and layout manager are set up for every successful result, so a
            // repeated load replaces the attachment list instead of appending to it.
            mFileRecyelerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mFileRecyelerview.setAdapter(brokeNewsDetailsAdapter);
            brokeNewsDetailsAdapter.setNewData(brokeNewsDetailsInfo.getBrokeList());
            brokeNewsDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<BrokeNewsDetailsInfo.BrokeListBean> brokeList = adapter.getData();
                    BrokeNewsDetailsInfo.BrokeListBean brokeListBean = brokeList.get(position);
                    // File type 1 opens the video player with the file URL and cover image; any
                    // other type is treated as an image.
                    if(brokeListBean.getFileType() == 1){
                        //视频
                        PreviewVideoPlayActivity.start(UploadBrokeNewsDetailsActivity.this,brokeListBean.getFileUrl(),brokeListBean.getFileCoverImage());
                        // The enter animation comes from PictureSelectionConfig's static window
                        // animation style, so that shared setting must be initialised before an
                        // attachment is tapped.
                        overridePendingTransition(PictureSelectionConfig.windowAnimationStyle.activityPreviewEnterAnimation, R.anim.picture_anim_fade_in);
                    }else{
                        //图片
                        List<String> list = new ArrayList<>();
                        // The preview gets a one-item list holding the cover image URL, with index
                        // 0 pointing at that item.
                        list.add(brokeListBean.getFileCoverImage());
                        startActivity(new Intent(UploadBrokeNewsDetailsActivity.this, ImgPreviewActivity.class).putExtra("imgUrlList", (Serializable) list).putExtra("From", "Other").putExtra("index", 0));
                        overridePendingTransition(R.anim.a5, 0);
                    }
                }
            });

            //群标签
            if(!CommonUtils.isEmpty(brokeNewsDetailsInfo.getGroupLabel())){
                // The label string is split on commas, so "a,b,c" becomes three labels. A blank
                // label string skips this block and leaves the label list without an adapter.
                HorizontalLabelAdapter horizontalLabelAdapter = new HorizontalLabelAdapter();
                mLabelRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                mLabelRecyclerview.setAdapter(horizontalLabelAdapter);
                horizontalLabelAdapter.setNewData(Arrays.asList(brokeNewsDetailsInfo.getGroupLabel().split(",")));
            }

        }else{
            // A failed or missing result shows the empty state over the scroll view, and every
            // field keeps whatever the layout set.
            mStateView.showEmpty();
        }

    }

    /**
     * Holds the rejection reason text, filled only when audit status is 2.
     */
    private TextView mReasonTv; //驳回原因
    /**
     * Wraps the rejection reason and is shown only for audit status 2; otherwise it is hidden.
     */
    private LinearLayout refuseLl; //驳回
    private void initView() {
        mTimeBrokeTv = (TextView) findViewById(R.id.time_broke_tv);
        mConnectStatusLl = (LinearLayout) findViewById(R.id.connect_status_ll);
        mTitleNewsLinkTv = (TextView) findViewById(R.id.title_news_link_tv);
        tips_introduce_tv = (TextView) findViewById(R.id.tips_introduce_tv);
        mLabelRecyclerview = (RecyclerView) findViewById(R.id.label_recyclerview);
        mFileRecyelerview = (RecyclerView) findViewById(R.id.file_recyelerview);
        mStatusTv = (TextView) findViewById(R.id.status_tv);
        mIntroduceTv = (TextView) findViewById(R.id.introduce_tv);
        mScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        refuseLl = (LinearLayout) findViewById(R.id.refuse_ll);
        mReasonTv = (TextView) findViewById(R.id.reason_tv);

        LinearLayout mStatusBarView = (LinearLayout) findViewById(R.id.statusBarView);
        // Sizes the placeholder row to the status bar height so the content starts below the
        // status bar.
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(UploadBrokeNewsDetailsActivity.this)));
    }

}
