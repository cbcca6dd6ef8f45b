/*
 * Shows one anchor's public profile, whose id arrives as the "authoruserid" extra, and lets a
 * signed-in viewer follow or unfollow that anchor. onCreate reads the viewer's id and login state
 * from the "user_information" preferences and builds the share link. It then starts fristpost(),
 * whose callback fills the header through initData(PersonalDataModel), and sets up the two-tab
 * pager through initData() without waiting for that response. Follow taps go through
 * RequestUserTools to followvideocallback, which flips isfollowon and adjusts the local fan count
 * num. Leaving by the back icon or the back key returns isfollowon under result code 1089.
 */
package dahe.cn.dahelive.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.DetailsPageViewPagerAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.PersonalDataModel;
import dahe.cn.dahelive.myview.ShareBottomDialogUtils;
import dahe.cn.dahelive.requesttools.RequestUserTools;
import dahe.cn.dahelive.tools.ImageLoaderUtils;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;
import dahe.cn.dahelive.tools.ScreenUtils;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 二级页面 个人主页
 */
public class PersonalHomePageActivity extends BaseActivity {


    @ViewInject(R.id.personal_homepage_img_subshead)
    private ImageView mImgSubhead;

    @ViewInject(R.id.personal_homepage_txt_name)
    private TextView mTxtname;

    @ViewInject(R.id.personal_homepage_txt_subnum)
    private TextView mTxtSubNum;

    @ViewInject(R.id.personal_homepage_txt_substate)
    private TextView mTxtSubState;

    /**
     * Gets top padding equal to the status-bar height in onCreate, because the window is laid out
     * beneath a transparent status bar.
     */
    @ViewInject(R.id.personal_homepage_relative_top)
    private RelativeLayout mRelativeTop;

    //直播
    @ViewInject(R.id.personal_homepage_txt_live_total)
    private TextView mTxtFollownum;
    //用户
    @ViewInject(R.id.personal_homepage_txt_user_total)
    private TextView mTxtSubusernum;
    //点赞
    @ViewInject(R.id.personal_homepage_txt_like_total)
    private TextView mTxtSublikenum;

    @ViewInject(R.id.personal_homepage_txt_subcontent)
    private TextView mTxtSubContent;

    @ViewInject(R.id.personal_homepage_img_topbackg)
    private SimpleDraweeView mImgSubtopback;

    /*TabLayout*/
    @ViewInject(R.id.personal_homepage_mTabLayout)
    private SlidingTabLayout mTabLayout;
    @ViewInject(R.id.personal_homepage_viewpager)
    private ViewPager mViewPager1;



    /**
     * Never changes, so the profile request always asks for page 0.
     */
    private int pageindex = 0;

    /**
     * Local fan count, seeded from the response in initData and moved by one on each successful
     * follow or unfollow, so the label updates without fetching again.
     */
    int num = 0;
    /*是否关注*/
    private boolean isfollowon=false;

    int landingstate;
    String user_id;
    String authoruserid;//主播的userid
    String sharedesc;//h5上方简介
    /**
     * sharetitle and shareimg stay null until the profile response arrives, so a share dialog
     * opened earlier receives nulls.
     */
    String shareimg;//分享的显示图片
    String shareurl;//分享的url;
    String sharetitle;//标题


    PersonalDataModel personalDataModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= 21) { //设置状态栏颜色透明
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets content draw behind the status bar, which is why mRelativeTop
            // is padded down afterwards.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_personalhomepage);
        x.view().inject(this);
        mRelativeTop.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);

        // This is the same preferences file PhoneLoginActivity writes after a login, and
        // landingstate falls back to LANDING_NO when nothing was stored.
        SharedPreferences shared = getSharedPreferences("user_information", Activity.MODE_PRIVATE);
        user_id = shared.getString("user_id", "");//用户id
        landingstate = shared.getInt("landingstate", DHConstants.LANDING_NO);//登录状态

        Intent intent = this.getIntent();
        // Used for the share link, the profile request and the pager fragments, so a missing extra
        // sends null into all three.
        authoruserid = intent.getStringExtra("authoruserid");
        // Only the anchor id goes into the share link, and loguser_id is left empty.
        shareurl = "http://api.live.example/dahelive_ssm/h5/anchor?loguser_id=&user_id=" + authoruserid;
        sharedesc = "aa";

        // fristpost() only starts an asynchronous request, so initData() runs right away, before
        // any profile data exists.
        fristpost();
        initData();

    }

    private  void  initData(){
        // The adapter receives the anchor id, so each tab's fragment loads content for that
        // anchor.
        DetailsPageViewPagerAdapter myPagerAdapter1 = new DetailsPageViewPagerAdapter(getSupportFragmentManager(), authoruserid, 2, 2);
        mViewPager1.setAdapter(myPagerAdapter1);
        // A limit of 3 exceeds the two tabs, so both pages stay alive while the user switches
        // between them.
        mViewPager1.setOffscreenPageLimit(3);

        // 标签标题
        String[] mTitles = {"直播", "短视频"};
        // The two titles must match the adapter's page order.
        mTabLayout.setViewPager(mViewPager1, mTitles);


    }

    @Event({R.id.personal_homepage_img_back, R.id.personal_homepage_txt_substate, R.id.personal_homepage_img_more})
    private void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            //返回
            case R.id.personal_homepage_img_back:
                intent = new Intent();
                intent.putExtra("isflows", isfollowon);
                // Matches the back-key path, so the caller gets the follow state under 1089
                // whichever way the page is left.
                setResult(1089, intent);
                finish();
                break;

            //更多分享功能
            case R.id.personal_homepage_img_more:
                ShareBottomDialogUtils dialog = new ShareBottomDialogUtils(this, shareurl, sharetitle, sharedesc, shareimg);
                dialog.show();
                break;
            /*关注*/
            case R.id.personal_homepage_txt_substate:
                // Only signed-in viewers may follow. The request type comes from the current flag,
                // so with isfollowon false the request sends 1 (follow).
                if (landingstate == DHConstants.LANDING_SUCCESS) {//用户已登录
                    int type;//1是关注，2是取消关注
                    if (!isfollowon) type = 1;
                    else type = 2;
                    RequestUserTools.sendFollowAuthor(user_id, authoruserid, type, followvideocallback);
                } else Toast.makeText(PersonalHomePageActivity.this, "您未登录，请先登录再订阅", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Changes local state only when the server answers state 1, and its two branches restore the
     * same label and background pairs that initData sets.
     */
    Callback.CommonCallback followvideocallback = new Callback.CommonCallback<String>() {
        @Override
        public void onSuccess(String result) {
            MySystemTool.out("成功啦" + result);
            try {
                JSONObject jsono = new JSONObject(result);
                if (jsono.getInt("state") == 1) {
                    // Toggles instead of setting a value, which stays correct because the request
                    // type was chosen from this same flag.
                    isfollowon = !isfollowon;
                    if (isfollowon) {
                        // For example, num 9999 becomes 10000, and the label then reads "1.0万粉丝".
                        num++;
                        mTxtSubNum.setText(changedouble(num) + "粉丝");
                        mTxtSubState.setText("已关注");
                        mTxtSubState.setBackgroundResource(R.drawable.background_subscribestate_is);
                    } else {
                        num--;
                        mTxtSubNum.setText(changedouble(num) + "粉丝");
                        mTxtSubState.setText(R.string.unfollow);
                        mTxtSubState.setBackgroundResource(R.drawable.background_subscribestate);
                    }
                }
            } catch (JSONException e) {
                // A body that is not JSON, or has no "state", shows this toast and leaves the
                // follow state unchanged.
                MySystemTool.shortshow("评论失败");
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    };

    /*返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back icon: it returns the follow state and closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isflows", isfollowon);
            setResult(1089, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void fristpost() {
        // Asks for the first page of ten items for the anchor, with the viewer as loguser_id, and
        // both ids are inserted into the string without escaping.
        String postData = "{\"loguser_id\":\"" + user_id
                + "\",\"user_id\":\"" + authoruserid
                + "\",\"type\":" + 1
                + ",\"page_index\":" + pageindex
                + ",\"page_count\":" + 10
                + "}";
        RequestParams params = new RequestParams("http://api.live.example:80/dahelive_ssm/appuser/getuserdata?");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", postData);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only state 1 fills the views, so any other reply leaves the layout's default
                    // texts in place.
                    if (jsonObject.getInt("state") == 1) {

                        GsonBuilder builder = new GsonBuilder();
                        Gson gson = builder.create();

                        ResponseObject<PersonalDataModel> responseResult = gson.fromJson(result, new TypeToken<ResponseObject<PersonalDataModel>>() {
                        }.getType());
                        // Kept in a field, and initData reads the fan count and follow flag from
                        // it.
                        personalDataModel = responseResult.getDatas();
                        initData(personalDataModel);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //不足一万原样显示，一万及以上以“万”为单位保留一位小数
    private String changedouble(int numone) {
        String strdouble;
        // "#.0" always prints one decimal digit, and DecimalFormat rounds half-even by default.
        DecimalFormat fnum = new DecimalFormat("#.0");

        // For example, 9999 prints as "9999", while 12345 becomes 1.2345 and prints as "1.2万".
        if (numone < 10000) {
            strdouble = numone + "";
        } else {
            strdouble = fnum.format(numone / 10000.0) + "万";
        }
        return strdouble;
    }

    private void initData(PersonalDataModel obtainuser) {
        MySystemTool.out("-----head--img---"+obtainuser.getUser_head());

        sharetitle = obtainuser.getUser_name();
        shareimg = obtainuser.getUser_head();

        mTxtname.setText(obtainuser.getUser_name());
        // The fan label is built the same way the follow callback builds it, so the two stay in
        // the same format.
        mTxtSubNum.setText(changedouble(obtainuser.getFansNumber()) + "粉丝");

        mTxtSubContent.setText(obtainuser.getUser_title());

        //直播 关注 用户 点赞
        mTxtFollownum.setText(changedouble(obtainuser.getFollowNumber()));
        mTxtSubusernum.setText(changedouble(obtainuser.getUser_total()));
        mTxtSublikenum.setText(changedouble(obtainuser.getLive_total()));


        // Seeds the counter that followvideocallback increments or decrements.
        num = obtainuser.getFansNumber();

        // Any isFollow value other than 0 or 1 leaves the button as laid out and isfollowon false.
        if (obtainuser.getIsFollow() == 0) {//未关注
            mTxtSubState.setText(R.string.unfollow);
            mTxtSubState.setBackgroundResource(R.drawable.background_subscribestate);
        } else if (obtainuser.getIsFollow() == 1) {
            mTxtSubState.setText("已关注");
            mTxtSubState.setBackgroundResource(R.drawable.background_subscribestate_is);
            isfollowon = true;
        }
        // Loads the avatar as a 200 by 200 circle, cropped, with a fade-in.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setFadeIn(true)
                .setCircular(true)
                .setCrop(true)
                .setSize(200, 200)
                .build();
        x.image().bind(mImgSubhead,obtainuser.getUser_head(), imageOptions);

        // The same head image, shown blurred, serves as the header background.
        ImageLoaderUtils.showUrlBlur(mImgSubtopback, obtainuser.getUser_head(),0,5);


    }

}
