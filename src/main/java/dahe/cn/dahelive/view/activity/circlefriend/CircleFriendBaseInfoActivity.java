/*
 * Shows a circle's profile: it takes the circle passed in the intent, asks the server for its
 * details with a signed JSON body, and fills the header, counts, description, rules and a
 * horizontal strip of members. initViewsAndEvents must run first, because getCircleData and
 * onClick both read the circle id from circleBean, which is set there. The response arrives on the
 * main thread and goes to showDetail, which builds the member strip through initRecyclerView only
 * when there is at least one member. Tapping a member opens either a reporter page or a personal
 * home page. The "more" row opens CircleFriendListActivity for the same circle.
 */
package dahe.cn.dahelive.view.activity.circlefriend;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.base.NewBaseActivity;
import dahe.cn.dahelive.bean.CirCleFriendBean;
import dahe.cn.dahelive.bean.CircleFriendBaseInfoBean;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.utils.ImmersionBarUtils;
import dahe.cn.dahelive.utils.LogUtils;
import dahe.cn.dahelive.utils.UserManager;
import dahe.cn.dahelive.view.activity.PersonalHomeActivity;
import dahe.cn.dahelive.view.activity.ReporterDetailsActivity;
import dahe.cn.dahelive.view.adapter.CircleFriendInfoAdapter;
import dahe.cn.dahelive.view.bean.BaseGenericResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

/**
 * 圈子的基本信息
 */

public class CircleFriendBaseInfoActivity extends NewBaseActivity {

    @BindView(R.id.rcv_frinds)
    RecyclerView rcvFrinds;
    @BindView(R.id.statusBarView)
    LinearLayout statusBarView;
    @BindView(R.id.rimg_circle)
    RoundedImageView rimgCircle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_number_info)
    TextView tvNumberInfo;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_rules)
    TextView tvRules;
    @BindView(R.id.ll_all_friend)
    LinearLayout llAllFriend;

    /**
     * Circle received through the "serializable_bean" extra; its id is the key for the detail
     * request and for the full member list.
     */
    CirCleFriendBean circleBean;

    @Override
    public int getLayoutId() {
        return R.layout.activit_circle_friend_base_info;
    }

    @Override
    public void initViewsAndEvents() {
        // The loading view stays up until onNext or onError in getCircleData hides it.
        baseShowLoading(getResources().getString(R.string.loading));
        ImmersionBarUtils.initStatusBarView(this, statusBarView);
        setBackView();

        // The extra is cast straight to CirCleFriendBean, so a sender must put that exact type
        // under this key.
        Serializable serializableExtra = getIntent().getSerializableExtra("serializable_bean");
        if (serializableExtra != null) {
            circleBean = (CirCleFriendBean) serializableExtra;
            // String concatenation turns a null name into the text "null" instead of passing null
            // to the title; showDetail later replaces this title.
            setTitleName("" + circleBean.getCircleName());
        }
        getCircleData();
    }

    @Override
    public Object initPresenter() {
        return null;
    }

    /**
     * 请求网络
     */
    private void getCircleData() {
        JSONObject jsonObject = new JSONObject();
        // The body holds the current user id and the circle id; the signature below is computed
        // over this same JSON text, so the two must be built from one unchanged object.
        jsonObject.put("userId", UserManager.getUserId());
        jsonObject.put("circleId", circleBean.getCircleId());
        LogUtils.d("getListPosts" + jsonObject.toString());
        String signUtils = CommonUtils.signUtils(jsonObject.toString());
        // The request runs on the io scheduler and the callbacks on the main thread, because they
        // touch views.
        RetrofitManager.getService().getCircleFriendDetail(signUtils, jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<CircleFriendBaseInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable goes to the base activity, which holds every subscription
                        // this screen starts.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(BaseGenericResult<CircleFriendBaseInfoBean> result) {
                        baseHideLoading();
                        // A reply without data and a failed request both end in the empty state,
                        // so the user sees no error message in either case.
                        if (result.getData() != null) {
                            showDetail(result.getData());
                        } else {
                            mStateView.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseHideLoading();
                        mStateView.showEmpty();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 显示详细的信息
     * @param bean
     */
    private void showDetail(CircleFriendBaseInfoBean bean) {
        GlideUtils.with(getMContext(), bean.getIcon(), rimgCircle);
        tvTitle.setText(bean.getCircleName());
        // Replaces the circle name set in initViewsAndEvents with the fixed "circle profile" title
        // once details have loaded.
        setTitleName("圈子资料");
        // Builds one line from both counts, e.g. userNum 12 and postsNum 3 give "12人加入  .   3帖子".
        tvNumberInfo.setText(bean.getUserNum() + "人加入  .   " + bean.getPostsNum() + "帖子");
        tvIntroduction.setText("" + bean.getDescript());
        tvRules.setText("" + bean.getRule());

        // A null or empty member list hides both the "all members" row and the strip, so no blank
        // area is left.
        if (bean.getCircleUsers() != null && bean.getCircleUsers().size()>0){
            initRecyclerView(bean.getCircleUsers());
        } else {
            llAllFriend.setVisibility(View.GONE);
            rcvFrinds.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView(List<CircleFriendBaseInfoBean.CircleUsersDTO> list) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation turns the members into a single scrolling row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rcvFrinds.setLayoutManager(manager);
        CircleFriendInfoAdapter adapter = new CircleFriendInfoAdapter(list);
        rcvFrinds.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                int reporterId = ((CircleFriendBaseInfoBean.CircleUsersDTO) adapter.getData().get(position)).getReporterId();
                String userId= ((CircleFriendBaseInfoBean.CircleUsersDTO) adapter.getData().get(position)).getUserId();
                // A non-zero reporterId means the member is a reporter and opens the reporter page
                // with that id as text; otherwise the member opens as an ordinary user.
                if (reporterId != 0) {
                    Intent intent = new Intent(mContext, ReporterDetailsActivity.class);
                    intent.putExtra("id", "" + ((CircleFriendBaseInfoBean.CircleUsersDTO) adapter.getData().get(position)).getReporterId());
                    startActivity(intent);
                } else{
                    //个人主页
                    if(userId!=null && !userId.equals(BaseApplication.getUserId_2())) {
                        Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                        intent.putExtra("id", userId);
                        mContext.startActivity(intent);
                    }
                }


            }
        });


        if (list.size() > 0) adapter.setEmptyView(getRecycleEmptyView());

    }

    @Override
    @OnClick({R.id.ll_more_firend})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_more_firend) {
            Intent intent = new Intent(this, CircleFriendListActivity.class);
            // The id is sent as a String because CircleFriendListActivity reads it with
            // getStringExtra.
            intent.putExtra("id", "" + circleBean.getCircleId());
            toActivity(intent);
        }
    }
}
