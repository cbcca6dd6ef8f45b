/*
 * Shows the details of one short video: the publisher's avatar, name and description, a follow
 * button, the title and description, a reporter and editor credit row, a list of related videos,
 * and three share buttons. loadData asks the presenter for the video info by id. getVideoInfo
 * fills every view and attaches the follow, recommendation and share click listeners only after a
 * successful reply, so until then those buttons do nothing. The loaded model is kept in
 * mShortVideoDescDataModel. setFollow flips its follow flag and label after a follow request, and
 * umShareListener receives the share SDK's outcome for every share button.
 */
package dahe.cn.dahelive.view.fragment.video;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.cyvotor.library.base.XDBaseFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.contract.IHorizontalVideoDetailContract;
import dahe.cn.dahelive.presenter.HorizontalVideoDetailPresenter;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.ShareCallBackUtils;
import dahe.cn.dahelive.utils.ShareUtils;
import dahe.cn.dahelive.view.activity.video.VerticalVideoActivity;
import dahe.cn.dahelive.view.adapter.HorizontalVideoAdapter;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;
import dahe.cn.dahelive.view.video.model.ShortVideoDescDataModel;

/**
 * 短视频详情界面
 */
public class HorizontalVideoDetailFragment extends XDBaseFragment<IHorizontalVideoDetailContract.View, HorizontalVideoDetailPresenter> implements IHorizontalVideoDetailContract.View {
    private RoundedImageView mHeadImg;
    private TextView mDescUserTv;
    private TextView mNameUserTv;
    private TextView mFollowTv;
    private TextView mTitleVideoTv;
    private TextView mDescVideoTv;
    private RecyclerView mRecommendRecycleview;
    private String mShortVideoId;
    private LinearLayout mVideoInfoLl;
    private TextView mReporterNameTv;
    private TextView mEditNameTv;
    /**
     * Model from the last successful getVideoInfo. The follow click and setFollow both read it, so
     * they depend on the info having loaded.
     */
    private ShortVideoDescDataModel mShortVideoDescDataModel;
    private ImageView mWxImg;
    private ImageView mPyqImg;
    private ImageView mWbImg;

    public static HorizontalVideoDetailFragment newInstance(String short_video_id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", short_video_id);
        HorizontalVideoDetailFragment horizontalVideoDetailFragment = new HorizontalVideoDetailFragment();
        horizontalVideoDetailFragment.setArguments(bundle);
        return horizontalVideoDetailFragment;
    }

    @Override
    public void loadData() {
        // Uses mShortVideoId, which initViewsAndEvents sets from the arguments.
        mPresenter.getVideoInfo(BaseApplication.getUserId_2(), mShortVideoId);
    }

    @Override
    public void initViewsAndEvents() {
        initView();
        Bundle arguments = getArguments();
        // An empty string is used when no id was passed in the arguments.
        mShortVideoId = arguments.getString("id", "");
    }

    @Override
    public void requestFailed(int what, String errorMsg, Object tag) {

    }

    @Override
    public void requestSuccess(Object tag) {

    }

    @Override
    public void getVideoInfo(XDResult<ShortVideoDescDataModel> shortVideoDescData) {
        // Only state 1 fills the screen; a null reply or any other state leaves the views as the
        // layout defines them and attaches no listeners.
        if (shortVideoDescData != null && shortVideoDescData.getState() == 1) {
            mShortVideoDescDataModel = shortVideoDescData.getData();
            // An isfollow value of 1 shows the followed label; any other value shows the plain
            // follow label.
            if (mShortVideoDescDataModel.getIsfollow() == 1) {
                mFollowTv.setText("已关注");
            } else {
                mFollowTv.setText("关注");
            }
            // The whole credit row is hidden when both the reporter and the editor are empty.
            // Otherwise each line is shown only when its own name is present; for example, a
            // reporter with an empty editor shows only the reporter line.
            if (CommonUtils.isEmpty(mShortVideoDescDataModel.getWords_newsman()) && CommonUtils.isEmpty(mShortVideoDescDataModel.getEdit_man())) {
                mVideoInfoLl.setVisibility(View.GONE);
            } else {
                if (!CommonUtils.isEmpty(mShortVideoDescDataModel.getWords_newsman())) {
                    mReporterNameTv.setVisibility(View.VISIBLE);
                    mReporterNameTv.setText("记者：" + mShortVideoDescDataModel.getWords_newsman());
                } else {
                    mReporterNameTv.setVisibility(View.GONE);
                }
                if (!CommonUtils.isEmpty(mShortVideoDescDataModel.getEdit_man())) {
                    mEditNameTv.setText("编辑：" + mShortVideoDescDataModel.getEdit_man());
                    mEditNameTv.setVisibility(View.VISIBLE);
                } else {
                    mEditNameTv.setVisibility(View.GONE);
                }
                mVideoInfoLl.setVisibility(View.VISIBLE);
            }

            // These fields come from getData(), the same object stored in
            // mShortVideoDescDataModel.
            GlideUtils.with(getMContext(), shortVideoDescData.getData().getCommunityImg(), mHeadImg);
            mNameUserTv.setText(shortVideoDescData.getData().getCommunityName());
            mDescUserTv.setText(shortVideoDescData.getData().getCommunityDescribe());
            mTitleVideoTv.setText(shortVideoDescData.getData().getShort_video_title());
            mDescVideoTv.setText(shortVideoDescData.getData().getShort_video_desc());
            // A new adapter and layout manager are created on every successful load, replacing any
            // list shown before.
            HorizontalVideoAdapter horizontalVideoAdapter = new HorizontalVideoAdapter();
            mRecommendRecycleview.setAdapter(horizontalVideoAdapter);
            mRecommendRecycleview.setLayoutManager(new LinearLayoutManager(getMContext(), LinearLayoutManager.VERTICAL, false));
            horizontalVideoAdapter.setNewData(shortVideoDescData.getData().getRelevantRecommendations());
            horizontalVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Recommendation items are cast to NewRecommendInfo.DataBean and opened in
                    // VerticalVideoActivity.
                    NewRecommendInfo.DataBean dataBean = (NewRecommendInfo.DataBean) adapter.getData().get(position);
                    VerticalVideoActivity.start(getMContext(), dataBean);
                }
            });
            mFollowTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends "2" when already following and "1" otherwise; the label changes only
                    // when setFollow is called back.
                    mPresenter.setFollow(BaseApplication.getUserId_2(), mShortVideoDescDataModel.getUser_id(), mShortVideoDescDataModel.getIsfollow() == 1 ? "2" : "1");
                }
            });
            // The share link is built from the video id; the link, title and cover image are
            // captured by the three share listeners below.
            String url = "https://news.example/share/shortvideo.html?short_video_id=" + shortVideoDescData.getData().getShort_video_id();
            String title =  shortVideoDescData.getData().getShort_video_title();
            String share_imgUrl = mShortVideoDescDataModel.getShort_video_surface_img();
            mWxImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastDoubleClick drops rapid repeat taps so that a single tap opens only
                    // one share.
                    if (CommonUtils.isFastDoubleClick()){
                        return;
                    }
                    // The share goes ahead only when both the share SDK and CommonUtils report
                    // WeChat as installed; otherwise a centred toast is shown.
                    if (UMShareAPI.get(mContext).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)&&CommonUtils.isWeixinAvilible(mContext)) {
                        ShareUtils.shareWeb(getActivity(), url, title, "分享自@示例报·示例视频", share_imgUrl, R.mipmap.icon_logo, SHARE_MEDIA.WEIXIN, umShareListener);
                    } else {
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("请先安装微信后重试");
                    }
                }
            });
            mPyqImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isFastDoubleClick()){
                        return;
                    }
                    if (UMShareAPI.get(mContext).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)&&CommonUtils.isWeixinAvilible(mContext)) {
                        // Same checks and payload as the WeChat button, with the target
                        // SHARE_MEDIA.WEIXIN_CIRCLE.
                        ShareUtils.shareWeb(getActivity(), url, title, "分享自@示例报·示例视频", share_imgUrl, R.mipmap.icon_logo, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener);
                    } else {
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("请先安装微信后重试");
                    }
                }
            });
            mWbImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isFastDoubleClick()){
                        return;
                    }
                    if (UMShareAPI.get(mContext).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)&&CommonUtils.isWeixinAvilible(getActivity())) {
                        // Same link, title and cover image, sent to the SHARE_MEDIA.SINA target.
                        ShareUtils.shareWeb(getActivity(), url, title, "分享自@示例报·示例视频", share_imgUrl, R.mipmap.icon_logo, SHARE_MEDIA.SINA, umShareListener);
                    } else {
                        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("请先安装微信后重试");
                    }
                }
            });
        }
    }

    @Override
    public void setFollow(XDResult followData) {
        // Toggles from the current model state: 1 becomes 0 with the follow label, and any other
        // value becomes 1 with the followed label.
        if (mShortVideoDescDataModel.getIsfollow() == 1) {
            mShortVideoDescDataModel.setIsfollow(0);
            mFollowTv.setText("关注");
        } else {
            mShortVideoDescDataModel.setIsfollow(1);
            mFollowTv.setText("已关注");
        }
    }

    @Override
    public HorizontalVideoDetailPresenter initPresenter() {
        return new HorizontalVideoDetailPresenter();
    }

    @Override
    public Context getMContext() {
        return getActivity();
    }


    private void initView() {
        mHeadImg = (RoundedImageView) getRootView().findViewById(R.id.head_img);
        mDescUserTv = (TextView) getRootView().findViewById(R.id.desc_user_tv);
        mNameUserTv = (TextView) getRootView().findViewById(R.id.name_user_tv);
        mFollowTv = (TextView) getRootView().findViewById(R.id.follow_tv);
        mTitleVideoTv = (TextView) getRootView().findViewById(R.id.title_video_tv);
        mDescVideoTv = (TextView) getRootView().findViewById(R.id.desc_video_tv);
        mRecommendRecycleview = (RecyclerView) getRootView().findViewById(R.id.recommend_recycleview);
        mVideoInfoLl = (LinearLayout) getRootView().findViewById(R.id.video_info_ll);
        mReporterNameTv = (TextView) getRootView().findViewById(R.id.reporter_name_tv);
        mEditNameTv = (TextView) getRootView().findViewById(R.id.edit_name_tv);
        mWxImg = (ImageView) getRootView().findViewById(R.id.wx_img);
        mPyqImg = (ImageView) getRootView().findViewById(R.id.pyq_img);
        mWbImg = (ImageView) getRootView().findViewById(R.id.wb_img);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_horizontal_video_detail;
    }

    /**
     * 友盟回调
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.d("onStart " + "分享开始");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("onCancel " + "分享成功");
            // A successful share is reported through ShareCallBackUtils only when a user is logged
            // in.
            if (BaseApplication.isLogin()) {
                ShareCallBackUtils.shareSuccessCallback();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.d("onCancel " + "分享失败");
            LogUtils.d("throwable" + t.getMessage());
            // Besides the general failure log, an error whose message contains this code is also
            // logged as the app not being installed.
            if (t.getMessage().contains("2008")) {
                LogUtils.d("应用未安装");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.d("onCancel " + "分享取消");
        }
    };
}
