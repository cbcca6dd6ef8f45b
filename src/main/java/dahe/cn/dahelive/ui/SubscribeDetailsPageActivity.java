/*
 * Shows the detail page of one subscription account, with a collapsing header (name, description,
 * counts, avatar) above a two-tab pager. onCreate reads the user id and login state from shared
 * preferences and the account id from the intent, then posts a lookup request. Its success
 * callback stores the parsed model in userDataListone and fills the header. The subscribe button
 * sends a follow or unfollow request; that callback updates the model, the local counter num and
 * the button, while followPosting keeps one such request in flight at a time. An app bar listener
 * switches status bar style and tab padding as the header expands or collapses.
 */
package dahe.cn.dahelive.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.DetailsPageViewPagerAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.SubscribeNumInformationModel;
import dahe.cn.dahelive.myview.ShareBottomDialogUtils;
import dahe.cn.dahelive.tools.AppBarStateChangeListener;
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
 * 订阅详情页
 */
public class SubscribeDetailsPageActivity extends BaseActivity {

    //头布局的背景
    @ViewInject (R.id.subscribe_img_topbackg)
    private SimpleDraweeView mImgSubtopback;
    //头像
    @ViewInject (R.id.subscribe_img_subshead)
    private ImageView mImgSubhead;
    /**
     * Follower count, shown through changedouble with the 订阅 suffix.
     */
    @ViewInject(R.id.subscribe_txt_subnum)
    private TextView mTxtSubNum;
    /**
     * Subscribe button; its text and background follow is_follow, 0 meaning not subscribed and 1
     * meaning subscribed.
     */
    @ViewInject(R.id.subscribe_txt_substate)
    private TextView mTxtSubState;

    @ViewInject(R.id.subscribe_txt_subcontent)
    private TextView mTxtSubContent;


    @ViewInject(R.id.subscribe_txt_live_total)
    private TextView mTxtSublivenum;

    @ViewInject(R.id.subscribe_txt_user_total)
    private TextView mTxtSubusernum;

    @ViewInject (R.id.subscribe_txt_like_total)
    private TextView mTxtSublikenum;

    @ViewInject(R.id.subscribe_txt_name)
    private TextView mTxtname;

    //--Viewpager控件
    @ViewInject (R.id.subscribe_viewpager)
    private ViewPager mViewPager1;
    //--活动指示器控件
    @ViewInject (R.id.subscribe_mTabLayout)
    private SlidingTabLayout mTabLayout;

    @ViewInject(R.id.subscribe_mAppbarLayout)
    private AppBarLayout mAppBar;
    @ViewInject (R.id.subscribe_relative_top)
    private RelativeLayout mRelativeTop;
    //------数据源
    private int pageindex=0;

    //分享需要信息
    //分享的标题
    String sharetitle;
    //分享文字介绍
    String sharedesc;
    //分享链接
    String shareurl ;
    //分享图片
    String shareimg;

    /**
     * Read from shared preferences in onCreate; it is the empty string when nothing is stored.
     */
    String user_id;

    /**
     * Only DHConstants.LANDING_SUCCESS lets the subscribe button send a request; any other value
     * shows a login toast.
     */
    int landingstate;
    /**
     * Taken from the intent extra, 0 when the extra is absent; used in the share link, the pager
     * adapter and both requests.
     */
    int subscribe_id;

    /**
     * Local copy of total_number, changed by plus or minus one after each successful toggle
     * instead of being fetched again.
     */
    int num=0;

    /**
     * Status bar height in pixels, cached once in onCreate and added to the tab's padding and
     * height when the header collapses.
     */
    int statusBarHeight ;
    /**
     * Base tab height, 32dp converted to pixels.
     */
    int mtabheight;

    /**
     * Stays null until the lookup succeeds, so the subscribe click does nothing before data
     * arrives.
     */
    SubscribeNumInformationModel userDataListone;

    /**
     * True while a follow or unfollow request is pending; set in gosubscribedpost and cleared in
     * onFinished.
     */
    private boolean followPosting = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above the content is drawn under a transparent status bar, so the blurred
        // header image shows behind it.
        if (Build.VERSION.SDK_INT >=21){
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_subscribedetailspage);
        // Injection has to follow setContentView because it finds the annotated ids in the
        // inflated layout; the view fields stay null until then.
        x.view().inject(this);
        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        mtabheight = ScreenUtils.dip2px(this, 32);

        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = getSharedPreferences("user_information", 0);
        user_id = sharedPreferences.getString("user_id", "");
        landingstate = sharedPreferences.getInt("landingstate", DHConstants.LANDING_NO);

        subscribe_id = getIntent().getIntExtra("subscribe_id",0);


        shareurl = "https://live.example/dahelive_ssm/h5/subscribeinfo?subscribeid="+subscribe_id;
        sharedesc="aa";

        // The lookup is asynchronous, so initData and addlistener run before its response is
        // handled.
        fristpost();

        initData();
        addlistener();

    }
    /**
     * 初始化数据
     */
    private void initData() {
        // Setting an offscreen limit of 3 keeps every page within three positions of the current
        // one alive, so both tabs stay loaded.
        mViewPager1.setAdapter(new DetailsPageViewPagerAdapter(getSupportFragmentManager(), subscribe_id, 1, 2));
        mViewPager1.setOffscreenPageLimit(3);
        String[] tabTitles = {"直播", "短视频"};
        // Titles are matched to pager pages by position.
        mTabLayout.setViewPager(mViewPager1,tabTitles);
    }





    /**
     * xUtils routes clicks on these three view ids to this method.
     */
    @Event({R.id.subscribe_img_back,R.id.subscribe_img_more,R.id.subscribe_txt_substate})
    private void onClick(View view){

        switch (view.getId()){
            case R.id.subscribe_img_back:
                finish();
                break;

            case R.id.subscribe_img_more:
                //点击更多
                new ShareBottomDialogUtils(SubscribeDetailsPageActivity.this, shareurl, sharetitle, sharedesc, shareimg).show();
                break;
            case R.id.subscribe_txt_substate:
                //点击订阅
                if (landingstate ==DHConstants.LANDING_SUCCESS){
                    // is_follow 0 sends is_add 1 (subscribe) and is_follow 1 sends is_add 0
                    // (unsubscribe); a null model or any other value sends nothing.
                    if (userDataListone != null && userDataListone.getIs_follow()==0){
                        gosubscribedpost(subscribe_id, 1);
                    }else if (userDataListone != null && userDataListone.getIs_follow()==1){
                        gosubscribedpost(subscribe_id,0);
                    }

                }else{
                    Toast.makeText(SubscribeDetailsPageActivity.this,"您未登录，请先登录再订阅",Toast.LENGTH_SHORT).show();
                }

                break;

        }

    }

    private void fristpost(){

        // The data JSON is built by string concatenation: ids as numbers, user_id quoted as a
        // string; page_index is always 0 here.
        String stringdata =
                "{\"subscribe_id\":"+subscribe_id+",\"type\":1,\"page_index\":"+pageindex+",\"user_id\":\""+user_id+"\"}";
        RequestParams params = new RequestParams("http://live.example:80/dahelive_ssm/appsubscription/getidtosubinfo.do");
        // Both the sign and the JSON payload are sent as query string parameters named sign and
        // data.
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", stringdata);
        x.http().post(
                params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        MySystemTool.out("----"+s);

                        try {
                            JSONObject json = new JSONObject(s);
                            // Only state 1 is parsed; any other state leaves the header with its
                            // layout defaults and userDataListone null.
                            if (json.getInt("state")==1) {
                                // Gson parses the whole response again into the ResponseObject
                                // wrapper, whose getDatas returns the account model.
                                ResponseObject<SubscribeNumInformationModel> mResponseObject = new GsonBuilder().create().fromJson
                                        (s, new TypeToken<ResponseObject<SubscribeNumInformationModel>>() {
                                        }.getType());
                                MySystemTool.out("----------------------8dddddd88:解析成功");

                                // The model is stored before the header is filled so that the
                                // click handler can read is_follow.
                                userDataListone =mResponseObject.getDatas();
                                initData(userDataListone);
                                userDataListone.getData();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {

                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                }
        );
    }

    /**
     * Values below 10000 return as plain integers; larger ones are divided by 10000 and given one
     * decimal plus 万, e.g. 12345 becomes 1.2345, formatted as "1.2万", and 10000 gives "1.0万".
     */
    private String changedouble(int i){
        DecimalFormat df   = new DecimalFormat("#.0");

        if (i<10000){
            return ""+i;
        }
        return df.format(i/10000.0)+"万";
    }

    /**
     * Overload that fills the header from the lookup model; it is distinct from the no-argument
     * initData that sets up the pager.
     */
    private void initData(SubscribeNumInformationModel datas) {
        // Share title and image are set only here, so a share dialog opened before the lookup
        // succeeds receives null for both.
        sharetitle = "订阅号 | "+datas.getSubscribe_name();
        shareimg = datas.getSubscribe_img();


        mTxtname.setText(datas.getSubscribe_name());

        mTxtSubNum.setText(changedouble(datas.getTotal_number())+"订阅");

        mTxtSubContent.setText(datas.getSubscribe_desc());

        mTxtSublivenum.setText(changedouble(datas.getLive_total()));
        mTxtSubusernum.setText(changedouble(datas.getUser_total()));
        mTxtSublikenum.setText(changedouble(datas.getLike_total()));
        // Seeds the counter from the server value so later toggles adjust from it.
        num=datas.getTotal_number();
        // An is_follow other than 0 or 1 leaves the button as the layout defines it.
        if (datas.getIs_follow()==0){
            mTxtSubState.setText("订阅");
            mTxtSubState.setBackgroundResource(R.drawable.background_subscribestate);
        }else if (datas.getIs_follow()==1){
            mTxtSubState.setText("已订阅");
            mTxtSubState.setBackgroundResource(R.drawable.background_subscribestate_is);
        }

        // The avatar is loaded as a cropped, circular 200 by 200 image with fade-in; the same URL
        // also feeds the blurred header background below.
        ImageOptions option =  new  ImageOptions.Builder()
                .setFadeIn(true)
                .setCircular(true)
                .setCrop(true)
                .setSize(200,200)
                .build();
        x.image().bind(mImgSubhead, datas.getSubscribe_img(),option);
        ImageLoaderUtils.showUrlBlur(mImgSubtopback ,datas.getSubscribe_img(),0,5);

    }

    /**
     * 订阅或取消订阅
     * @param subscribe_id 订阅号ID
     * @param add_state  is_add 类型：0 表示取消订阅 1 表示订阅
     */
    private void gosubscribedpost(int subscribe_id, final int add_state) {
        // A second tap while a request is pending returns at once, so num cannot change twice for
        // one state.
        if (followPosting){
            return;
        }
        followPosting = true;
        String stringdata ="{\"subscribe_id\":"+subscribe_id+",\"user_id\":\""+user_id+"\",\"is_add\":"+add_state+"}";
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams("http://live.example:80/dahelive_ssm/appsubscription/arsubfollow.do");
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data",stringdata);
        x.http().post(
                params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject json = new JSONObject(s);
                            // On success the change is applied locally, e.g. num 9999 plus one
                            // subscribe gives 10000, shown as "1.0万订阅".
                            if (json.getInt("state")==1){

                                if (add_state==1){
                                    num = num+1;
                                    userDataListone.setIs_follow(1);
                                    userDataListone.setTotal_number(num);
                                    mTxtSubNum.setText(changedouble(num)+"订阅");
                                    mTxtSubState.setText("已订阅");
                                    mTxtSubState.setBackgroundResource(R.drawable.background_subscribestate_is);

                                }else if (add_state==0){
                                    num = num-1;
                                    userDataListone.setIs_follow(0);
                                    userDataListone.setTotal_number(num);
                                    mTxtSubNum.setText(changedouble(num)+"订阅");
                                    mTxtSubState.setText("订阅");
                                    mTxtSubState.setBackgroundResource(R.drawable.background_subscribestate);

                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {

                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {
                        // onFinished runs after success, error or cancellation, so the guard is
                        // cleared in every case.
                        followPosting = false;
                    }
                }
        );


    }

    private void addlistener(){
        // The listener reports EXPANDED, COLLAPSED, or another state for positions in between.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded: transparent status bar, the top bar padded down by the status bar
                // height, and the tab back at its base height with no padding.
                if (state== State.EXPANDED){//展开状态
                    System.out.println("---dd--d-d---"+"状态展开");
                    if (Build.VERSION.SDK_INT >=21) {
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                        getWindow().setStatusBarColor(Color.TRANSPARENT);

                    }
                    mRelativeTop.setPadding(0,ScreenUtils.getStatusBarHeight(SubscribeDetailsPageActivity.this),0,0);
                    mTabLayout.setPadding(0,0,0,0);
                    LinearLayout.LayoutParams lay = (LinearLayout.LayoutParams) mTabLayout.getLayoutParams();
                    lay.height = mtabheight;
                    mTabLayout.setLayoutParams(lay);

                }else if(state== State.COLLAPSED){//折叠状态

                    // Collapsed: white status bar, with the tab moved below it.
                    System.out.println("---dd--d-d---"+"折叠状态");
                    if (Build.VERSION.SDK_INT >=21) {
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        );
                        getWindow().setStatusBarColor(Color.WHITE);

                    }
                    // On API 23 and above the flags are replaced by a light status bar with
                    // fullscreen layout, so status bar icons turn dark on the white bar.
                    if (Build.VERSION.SDK_INT >=23){
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    System.out.println("----statusBarHeight--"+statusBarHeight);
                    // Padding and height both grow by the status bar height, keeping 32dp of tab
                    // below the bar; e.g. a 24px status bar and a 96px tab give 120px.
                    mTabLayout.setPadding(0,statusBarHeight,0,0);
                    LinearLayout.LayoutParams lay = (LinearLayout.LayoutParams) mTabLayout.getLayoutParams();
                    lay.height = mtabheight+statusBarHeight;
                    mTabLayout.setLayoutParams(lay);




                }else{
                    // Intermediate positions use the expanded layout but leave the window flags
                    // and status bar color as they were.
                    mRelativeTop.setPadding(0,ScreenUtils.getStatusBarHeight(SubscribeDetailsPageActivity.this),0,0);
                    mTabLayout.setPadding(0,0,0,0);
                    LinearLayout.LayoutParams lay = (LinearLayout.LayoutParams) mTabLayout.getLayoutParams();
                    lay.height = mtabheight;
                    mTabLayout.setLayoutParams(lay);
                    System.out.println("---dd--d-d---"+"中间状态");

                }

            }
        });

    }





}
