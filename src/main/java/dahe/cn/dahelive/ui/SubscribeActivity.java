/*
 * Shows one subscription account's profile page: a header with name, description, counts and a
 * follow button, over a two-tab pager of its content. onCreate reads the stored user id and login
 * state and the account id from the intent. It then starts an asynchronous POST for the account
 * info and builds the pager at once, without waiting. A successful reply is parsed with Gson into
 * userDataListone, which fills the header and the share fields. Tapping the follow button posts a
 * follow or unfollow request chosen from that model's is_follow flag, and on success the local
 * count, model and button are updated in place.
 */
package dahe.cn.dahelive.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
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
import dahe.cn.dahelive.model.SubscribeNumInformationModel;
import dahe.cn.dahelive.myview.ShareBottomDialogUtils;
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

public class SubscribeActivity extends BaseActivity {


    /**
     * These views are null until x.view().inject(this) runs in onCreate, so no field may be
     * touched before that call.
     */
    @ViewInject(R.id.subscribe_mTabLayout)
    private SlidingTabLayout mTabLayout;//订阅内容
    @ViewInject(R.id.subscribe_viewpager)
    private ViewPager mViewPager1;

    @ViewInject(R.id.subscribe_img_topbackg)
    private SimpleDraweeView mImgSubtopback;

    @ViewInject(R.id.subscribe_img_subshead)
    private ImageView mImgSubhead;

    @ViewInject(R.id.subscribe_txt_name)
    private TextView mTxtname;
    @ViewInject(R.id.subscribe_txt_subnum)
    private TextView mTxtSubNum;
    @ViewInject(R.id.subscribe_txt_subcontent)
    private TextView mTxtSubContent;
    @ViewInject(R.id.subscribe_txt_substate)
    private TextView mTxtSubState;
    @ViewInject(R.id.subscribe_txt_live_total)
    private TextView mTxtSublivenum;
    @ViewInject(R.id.subscribe_txt_like_total)
    private TextView mTxtSublikenum;
    @ViewInject(R.id.subscribe_txt_user_total)
    private TextView mTxtSubusernum;
    @ViewInject(R.id.subscribe_relative_top)
    private RelativeLayout mRelativeTop;





    /**
     * Read from the intent extra, 0 when absent; it goes into both request bodies, the share link
     * and the pager adapter.
     */
    int subscribe_id;
    String user_id;//用户id
    /**
     * Only DHConstants.LANDING_SUCCESS enables the follow button; LANDING_NO is the default when
     * nothing was stored.
     */
    int landingstate;//登陆状态


    /**
     * Sent as page_index in the info request; the shown code never changes it from 0.
     */
    private int pageindex=0;//内容页索引

    /**
     * A local copy of total_number, so follow and unfollow can adjust the shown count without
     * fetching the info again.
     */
    int num=0;//订阅号的订阅数量

    /**
     * Set when a follow request starts and cleared in its onFinished, so taps made while one
     * request is outstanding are dropped.
     */
    private boolean followPosting=false;//订阅请求进行中


    /**
     * sharetitle and shareimg stay null until the info request succeeds, so a share opened earlier
     * gets nulls for them.
     */
    String shareurl,sharetitle,sharedesc,shareimg;// 分享链接，，标题，内容，图片
    //订阅号信息数据模型
    SubscribeNumInformationModel userDataListone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_subscribe);

        x.view().inject(this);

        // On Lollipop and newer the layout draws under the transparent status bar set above, so
        // the header is padded by the status bar height to keep its contents visible.
        mRelativeTop.setPadding(0,ScreenUtils.getStatusBarHeight(this),0,0);

        //用户状态数据获取
        SharedPreferences sp=getSharedPreferences("user_information",Context.MODE_PRIVATE);
        // Empty string when nothing is stored; it is sent as user_id in both requests.
        user_id=sp.getString("user_id","");
        landingstate=sp.getInt("landingstate",DHConstants.LANDING_NO);

        subscribe_id=getIntent().getIntExtra("subscribe_id",0);//获取订阅号id

        shareurl="https://api.example/dahelive_ssm/h5/subscribeinfo?subscribeid="+subscribe_id;
        sharedesc="aa";
        // The request is asynchronous, so initData() runs before any reply and the header is
        // filled later from the callback.
        fristpost();//首次刷新订阅号数据
        initData();//内容初始化
    }


    //第一次加载使用
    private void initData(){
        mViewPager1.setAdapter(new DetailsPageViewPagerAdapter(getSupportFragmentManager(),subscribe_id,1,2));
        // A limit of 3 is larger than the two pages, so neither tab's fragment is dropped when
        // switching.
        mViewPager1.setOffscreenPageLimit(3);
        //订阅号内容
        String[] mtitle={"直播","短视频"};
        // Titles are paired with the adapter's pages by position: index 0 gets the first title,
        // index 1 the second.
        mTabLayout.setViewPager(mViewPager1,mtitle);
    }

    /**
     * xUtils binds this method as the click handler of these three view ids, so no listener is set
     * by hand.
     */
    @Event({R.id.subscribe_img_back,R.id.subscribe_img_more,R.id.subscribe_txt_substate})
    private void onClick(View view){
        switch(view.getId()){
            case R.id.subscribe_img_back://返回
                finish();
                break;
            case R.id.subscribe_img_more:
                //输出分享内容
                ShareBottomDialogUtils shareBottomDialogUtils=new ShareBottomDialogUtils(this,shareurl,sharetitle,sharedesc,shareimg);
                shareBottomDialogUtils.show();
                break;
            case R.id.subscribe_txt_substate://关注状态
                // is_follow 0 sends is_add 1 to follow, 1 sends is_add 0 to unfollow; any other
                // value sends nothing.
                if (landingstate==DHConstants.LANDING_SUCCESS){//登陆状态
                    if (userDataListone==null){//订阅号数据尚未加载
                        break;
                    }
                    if (userDataListone.getIs_follow()==0){
                        gosubscribedpost(subscribe_id,1);
                    }else if(userDataListone.getIs_follow()==1){
                        gosubscribedpost(subscribe_id,0);
                    }
                }else{//未登陆
                    Toast.makeText(this,"您未登录，请先登录再订阅", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    //订阅号基本信息获取
    private void fristpost(){

        // The data body is a JSON string built by concatenation and sent with the sign as
        // query-string parameters of a multipart POST.
        String httpurl="https://api.example/dahelive_ssm/appsubscription/getidtosubinfo.do";
        //用户基本数据
        String date="{"+
                "\"subscribe_id\":"+subscribe_id+","+
                "\"type\":1"+","+
                "\"page_index\":"+pageindex+","+
                "\"user_id\":"+"\""+user_id+"\""+
                "}";

        RequestParams params=new RequestParams(httpurl);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data",date);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("----"+result);
                try {
                    //最外层的状态
                    JSONObject obj=new JSONObject(result);
                    //状态
                    int state=obj.getInt("state");
                    // A state other than 1 is ignored, and error and cancel callbacks are empty,
                    // so the header keeps its layout defaults and userDataListone stays null.
                    if (state==1){//判断状态
                        Gson gson = new GsonBuilder().create();
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds ResponseObject<SubscribeNumInformationModel> rather than a raw
                        // map.
                        ResponseObject<SubscribeNumInformationModel> responseObject=gson.fromJson(result,new TypeToken<ResponseObject<SubscribeNumInformationModel>>() {}.getType());
                        MySystemTool.out("----------------------8dddddd88:解析成功");
                        // Assigned before the header is filled; from here the follow button can
                        // send requests.
                        userDataListone=responseObject.getDatas();//初始化项目数据模型
                        initData(userDataListone);
                        userDataListone.getData();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Counts of 10000 and up are shown in units of 万 with one decimal: 12345 gives 1.2345,
     * formatted as "1.2万"; 10000 gives "1.0万"; 9999 stays "9999".
     */
    private String changedouble(int a){
        DecimalFormat df=new DecimalFormat("#.0");
        if (a >=10000){
            double num= a /10000.0;
            return df.format(num)+"万";
        }else{
            return ""+a;
        }
    }

    //订阅号信息
    private void initData(SubscribeNumInformationModel userDataList){
        // The share fields are set here, so the share dialog only gets a title and image after
        // this reply.
        sharetitle="订阅号 | "+userDataList.getSubscribe_name();
        shareimg=userDataList.getSubscribe_img();

        //订阅号名称
        mTxtname.setText(userDataList.getSubscribe_name());

        mTxtSubNum.setText(changedouble(userDataList.getTotal_number())+"订阅");
        mTxtSubContent.setText(userDataList.getSubscribe_desc());

        mTxtSublivenum.setText(changedouble(userDataList.getLive_total()));
        mTxtSubusernum.setText(changedouble(userDataList.getUser_total()));
        mTxtSublikenum.setText(changedouble(userDataList.getLike_total()));

        // Seeds the local count from the server total; gosubscribedpost then adds or subtracts one
        // per successful request.
        num=userDataList.getTotal_number();
        //判断是否订阅
        if (userDataList.getIs_follow()==0){
            mTxtSubState.setText("订阅");
            mTxtSubState.setBackgroundResource(R.drawable.background_subscribestate);
        }else if (userDataList.getIs_follow()==1){
            //已订阅
            mTxtSubState.setText("已订阅");
            mTxtSubState.setBackgroundResource(R.drawable.background_subscribestate_is);
        }
        //设置圆角 ，加载渐入动画
        ImageOptions imageOptions=new ImageOptions.Builder().setFadeIn(true)
                .setCircular(true)
                .setCrop(true)//是否裁剪
                .setSize(200,200)//指定大小
                .build();
        // The avatar is loaded cropped and circular at 200 by 200 with a fade-in.
        x.image().bind(mImgSubhead,userDataList.getSubscribe_img(),imageOptions);

        // The same image is used again, blurred, as the header background.
        ImageLoaderUtils.showUrlBlur(mImgSubtopback,userDataList.getSubscribe_img(),0,5);

    }

   //订阅号订阅接口
    private void gosubscribedpost(int setsubscribe_id,final int add_state){
        // A second tap while a request is still running returns here without sending anything.
        if (followPosting){
            return;
        }
        followPosting=true;

        String httpurl="https://api.example/dahelive_ssm/appsubscription/arsubfollow.do";
        //用户基本数据
        String date="{"+
                "\"subscribe_id\":"+setsubscribe_id+","+
                "\"user_id\":"+"\""+user_id+"\""+","+
                "\"is_add\":"+add_state+//1 新增订阅，0 取消订阅
                "}";

        RequestParams params=new RequestParams(httpurl);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data",date);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    //最外层的状态
                    JSONObject obj=new JSONObject(result);
                    //状态
                    int state=obj.getInt("state");
                    // Only state 1 changes anything; otherwise the count and button keep their
                    // previous values. Example of a follow: num 9999 becomes 10000, stored in the
                    // model and shown as "1.0万订阅".
                    if (state==1){//判断状态
                        if (add_state==1){
                            num=num+1;
                            userDataListone.setIs_follow(1);
                            userDataListone.setTotal_number(num);
                            mTxtSubNum.setText(changedouble(num)+"订阅");

                            mTxtSubState.setText("已订阅");
                            mTxtSubState.setBackgroundResource(R.drawable.background_subscribestate_is);
                        }else if (add_state==0){
                            // Unfollow mirrors the follow branch: the count drops by one and the
                            // button goes back to the unsubscribed text and background.
                            num=num-1;
                            userDataListone.setIs_follow(0);
                            userDataListone.setTotal_number(num);

                            mTxtSubNum.setText(changedouble(num)+"订阅");

                            mTxtSubState.setText("订阅");
                            mTxtSubState.setBackgroundResource(R.drawable.background_subscribestate);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e){
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the flag is cleared
                // however the request ends and the button works again.
                followPosting=false;
            }
        });
    }



}
