/*
 * Hosts the app's three bottom tabs and decides at start-up whether to register a visitor account
 * or log a known user into IM. onCreate reads the user_information preferences: if both the
 * visitor and role keys still hold the 998 default it calls postvisitor, which saves the returned
 * identity and then logs in; otherwise it logs in with the saved values. Tab changes come from the
 * RadioGroup listener, onActivityResult and a local broadcast. They end in setIndexSelected, which
 * hides and shows the fragments kept in mFragments and tracks the current one in mIndex and
 * fragment. The back key goes through a two-press exit with a two-second window.
 */
package dahe.cn.dahelive.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.fragment.LiveHallFragment;
import dahe.cn.dahelive.fragment.MyFragment;
import dahe.cn.dahelive.fragment.ShortVideoFragment;
import dahe.cn.dahelive.model.UserLandingrReturnModel;
import dahe.cn.dahelive.tools.Logic;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * app主界面
 */

public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Injected by xUtils in onCreate; the three buttons correspond to pages 0, 1 and 2 of
     * mFragments.
     */
    @ViewInject(R.id.main_rbtn_short_video)
    RadioButton mRbtnShortVideo;
    @ViewInject(R.id.main_rbtn_livehall)
    RadioButton mRbtnLiveHall;
    @ViewInject(R.id.main_rbtn_my)
    RadioButton mRbtnMy;
    @ViewInject(R.id.main_framelayout)
    private FrameLayout main_framelayout;

    @ViewInject(R.id.main_rg_tap)
    RadioGroup main_rg_tap;
    private LiveHallFragment liveHallFragmen;
    private MyFragment myFragment;
    private ShortVideoFragment shortVideoFragment;
    private SharedPreferences shared;
    private String im_user_id, im_user_sig, user_head, user_name;
    /**
     * Holds the tabs in page order: 0 short video, 1 live hall, 2 my. setIndexSelected indexes it
     * directly, so a page outside 0..2 throws.
     */
    private Fragment[] mFragments;
    private FragmentManager fragmentManager;
    /**
     * Page currently shown; it starts at 0, matching the short-video fragment that initFragment
     * adds directly.
     */
    private int mIndex;
    /**
     * Last fragment chosen by setIndexSelected, compared by reference in onKeyDown; its
     * initializer runs before initFragment creates any fragment, so it starts out null.
     */
    Fragment fragment = shortVideoFragment;
    int index = 0;
    private Logic logic;
    public LocalBroadcastManager broadcastManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before the xUtils injection below, which looks up the annotated
        // views in it.
        setContentView(R.layout.activity_main);
        setFull();
        // Registers the tab-switch receiver; onDestroy needs broadcastManager to be set here in
        // order to unregister it.
        registerReceiver();
        x.view().inject(MainActivity.this);
        logic = new Logic();
        //用户是否登录过，读取本地储存信息
        shared = getSharedPreferences("user_information", Context.MODE_PRIVATE);
        //游客入口（默认是998无意义数字）
        int visitorLanding = shared.getInt("visitor_landing",998);
        //注册用户入口
        int userRoles = shared.getInt("user_roles",998);
        // 998 is the read default for both keys, so this branch runs only when neither has ever
        // been saved; postvisitor writes user_roles as 3, so later launches take the else branch.
        if (visitorLanding==998&&userRoles==998){
            //未登录过提交游客入口
            postvisitor();
        }else{
            //登录过的用户进行im登录
            im_user_sig = shared.getString("user_sig","默认值");
            // A key that was never written comes back as the 默认值 string, which the checks below
            // compare against.
            user_head = shared.getString("user_head","默认值");
            user_name = shared.getString("user_name","默认值");
            im_user_id = shared.getString("user_id","默认值");
            //用户id不是默认值时才进行im登录
            if (im_user_id.equals("默认值")) {
            }else{
                //如果不是默认值那么就判断头像是否等于默认值 true则用户未上传头像 false 用户上传了头像
                if (user_head.equals("默认值")) {
                    // Without an uploaded head the stored default_head is used, or an empty string
                    // if that key is missing as well.
                    user_head = shared.getString("default_head", "");
                    logic.imuserLogin(im_user_id, im_user_sig, user_name, user_head);
                }else{
                    logic.imuserLogin(im_user_id, im_user_sig, user_name, user_head);
                }
            }
        }
        // Fragments are built after the login decision, and the listener is attached last, so no
        // tab callback can reach setIndexSelected before mFragments exists.
        initFragment();
        main_rg_tap.setOnCheckedChangeListener(this);
    }

    /**
     * 注册游客账号，成功后进行im登录
     */
    private void postvisitor() {
        // Only the sign query parameter is sent; the JSON reply must carry state 1 for the visitor
        // data to be used, and any other state is ignored without a message.
        String url = "https://api.example/live_ssm/appuser/registervisitor.do";
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int state = object.getInt("state");
                    if (state == 1) {

                        // A TypeToken is needed because the target is the generic
                        // ResponseObject<UserLandingrReturnModel>, whose type argument Gson cannot
                        // get from a plain class literal.
                        ResponseObject<UserLandingrReturnModel> ResponseObject =
                                (ResponseObject<UserLandingrReturnModel>) new GsonBuilder()
                                        .create()
                                        .fromJson(result,
                                                new TypeToken<ResponseObject<UserLandingrReturnModel>>() {
                                                }.getType());


                        // The identity strings, visitor_landing and user_roles are saved so that
                        // the next onCreate skips registration; commit writes synchronously before
                        // the IM login starts.
                        SharedPreferences.Editor edi = shared.edit();

                        //保存游客信息
                        edi.putString("user_name", ResponseObject.getDatas().getUser_name());
                        edi.putString("user_sig",ResponseObject.getDatas().getUser_sig());
                        edi.putString("user_id",ResponseObject.getDatas().getUser_id());
                        edi.putString("user_head",ResponseObject.getDatas().getUser_head());
                        edi.putInt("visitor_landing",DHConstants.LANDING_SUCCESS);
                        edi.putInt("user_roles",3);
                        edi.commit();
                        // The same values are copied into the fields for the login call below.
                        im_user_sig = ResponseObject.getDatas().getUser_sig();
                        user_head = ResponseObject.getDatas().getUser_head();
                        user_name = ResponseObject.getDatas().getUser_name();
                        im_user_id = ResponseObject.getDatas().getUser_id();
                        //注册成功进行im登录
                        logic.imuserLogin(im_user_id, im_user_sig, user_name, user_head);
                    }
                } catch (JSONException e) {
                    // A malformed body only prints the trace; nothing is saved, so the 998 check
                    // triggers registration again on the next launch.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures show a toast and leave preferences untouched, so registration
                // is retried on the next start.
                Toast.makeText(MainActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //初始化fragment
    private void initFragment() {
        shortVideoFragment = new ShortVideoFragment();
        liveHallFragmen = new LiveHallFragment();
        myFragment = new MyFragment();
        mFragments = new Fragment[]{shortVideoFragment, liveHallFragmen, myFragment};

        // Page 0 is added directly because mIndex already starts at 0, so the setIndexSelected(0)
        // call that follows returns at once without a transaction.
        getSupportFragmentManager().beginTransaction().add(R.id.main_framelayout, shortVideoFragment).commit();
        setIndexSelected(0);
    }

    /**
     * 设置选择，默认第一个
     */
    private void setIndexSelected(int index) {
        // Selecting the page already shown does nothing, which also covers repeated callbacks for
        // the same tab.
        if (mIndex == index) {
            return;
        }

        // Records the chosen fragment for onKeyDown; for an index outside 0..2 it keeps the
        // previous one, but the array access below would then throw.
        if (index == 0) {
            fragment = shortVideoFragment;
        } else if (index == 1) {
            fragment = liveHallFragmen;
        } else if (index == 2) {
            fragment = myFragment;
        }

        //开启事务
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        //隐藏当前Fragment
        ft.hide(mFragments[mIndex]);
        //判断是否添加
        if (!mFragments[index].isAdded()) {
            ft.add(R.id.main_framelayout, mFragments[index]).show(mFragments[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commit();
        //再次赋值
        mIndex = index;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the onPause call; crash catching is
        // switched on again each time the activity resumes.
        MobclickAgent.onResume(this);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checking a radio button, whether by the user or through setChecked elsewhere in this
        // class, lands here, so tab changes from the bar and from onActivityResult both pass
        // through this switch.
        switch (checkedId) {
            case R.id.main_rbtn_short_video:
                shared = getSharedPreferences("user_information", MODE_PRIVATE);
                setIndexSelected(0);
                index = 0;
                break;
            case R.id.main_rbtn_livehall:
                setIndexSelected(1);
                index = 1;
                break;
            // The my tab needs landingstate to differ from LANDING_NO. Otherwise LandingActivity
            // is started with request code 7158 and no fragment switch happens, though the my
            // button stays checked until onActivityResult checks another one.
            case R.id.main_rbtn_my:
                //判断是否登录
                if (shared.getInt("landingstate", DHConstants.LANDING_NO) == DHConstants.LANDING_NO) {
                    Intent intent = new Intent(this, LandingActivity.class);
                    startActivityForResult(intent, 7158);
                    break;
                } else {
                    index =2;
                    setIndexSelected(2);
                }
                break;
        }
    }

    /**
     * 沉浸式设置
     */
    private void setFull() {
        // Makes the status bar transparent with light icons so the content draws behind it.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * 不沉浸式设置
     */
    private void setnoFull() {
        //状态栏颜色改变部分
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.parseColor("#D93F35"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the Umeng share SDK first, so it sees every result whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Either of these result codes from the landing screen checks the short-video button
        // again, which through onCheckedChanged shows page 0 and clears the my selection made
        // before that screen opened.
        if (requestCode == 7158 && resultCode == 5485) {
            mRbtnShortVideo.setChecked(true);
        }
        if (requestCode == 7158 && resultCode == 5415) {
            mRbtnShortVideo.setChecked(true);
        }

        // The page comes in the framepage extra, defaulting to 2, and is shown directly; the
        // matching button is then checked so the tab bar agrees. For pages 0 and 1 the resulting
        // onCheckedChanged call finds mIndex already equal and stops, while for page 2 it still
        // runs the login check.
        if (requestCode ==1059 && resultCode ==1056){

           int framePage = data.getIntExtra("framepage",2);
            setIndexSelected(framePage);
            if (framePage==0){
             mRbtnShortVideo.setChecked(true);
            }
            else  if (framePage==1){
                mRbtnLiveHall.setChecked(true);

            }
            else  if (framePage==2){
                mRbtnMy.setChecked(true);
            }
        }

        if (requestCode == 1059 && resultCode == 1056) {
            int framePage = data.getIntExtra("framepage", 2);
            setIndexSelected(framePage);
            if (framePage == 0) {
                mRbtnShortVideo.setChecked(true);
            } else if (framePage == 1) {
                mRbtnLiveHall.setChecked(true);
            } else if (framePage == 2) {
                mRbtnMy.setChecked(true);

            }
        }
    }
    /*双击退出*/
    boolean isEx = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape the back key only sends colosejzvideofull through LocalBroadcastManager to
        // whatever receiver listens for it. In portrait every branch ends in exitBy2Click,
        // whichever fragment is current.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                MySystemTool.out("--------横屏");
                Intent intent = new Intent("colosejzvideofull");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                return false;
            }else {
                if (fragment == liveHallFragmen) {
                    exitBy2Click();
                    return false;
                }
                else  if (fragment == shortVideoFragment) {
                    exitBy2Click();
                    return false;
                }
                else  if (fragment == myFragment) {
                    exitBy2Click();
                    return false;
                }
                else {
                    exitBy2Click();
                }

            }
        }
        return false;
    }
    private boolean isExit = false;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any delayed message clears isExit, which closes the window for a second press.
            isExit = false;
        }
    };

    /*第二次点击提示*/
    private void exitBy2Click() {
        // The first press shows a toast and sets isExit, with a message due in 2000 ms to clear
        // it; a second press before then finishes the activity. Example: presses at 0 ms and 1500
        // ms exit, while presses at 0 ms and 2500 ms only show the toast twice.
        if (!isExit) {

            Toast.makeText(MainActivity.this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
            isExit = true;
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }
    public BroadcastReceiver mAdDownLoadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // changeindex 1 checks the short-video button (page 0) and 2 the live-hall button
            // (page 1); any other value, including the default 0, changes nothing.
            int changeIndex = intent.getIntExtra("changeindex",0);
            // The check is posted to a Handler on the receiving thread, so the tab switch runs
            // after onReceive has returned.
            Handler h=new Handler();
            h.post(new Runnable() {
                @Override
                public void run() {
                    if (changeIndex ==1){
                        mRbtnShortVideo.setChecked(true);
                    }
                    if (changeIndex ==2){
                        mRbtnLiveHall.setChecked(true);
                    }
                }
            });

        }
    };
    public void registerReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action, sent through the same LocalBroadcastManager inside the
        // app, reach mAdDownLoadReceiver.
        intentFilter.addAction("899skslasa");
        broadcastManager.registerReceiver(mAdDownLoadReceiver, intentFilter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate so that no broadcast reaches this activity
        // after it is destroyed.
        broadcastManager.unregisterReceiver(mAdDownLoadReceiver);
    }
}
