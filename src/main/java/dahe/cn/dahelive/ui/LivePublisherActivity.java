/*
 * Runs the host's live-streaming screen. It reads the room and user details saved in the
 * "user_information" preferences and creates the chat room through Logic. Once camera and
 * microphone access are granted, it builds a camera pusher, and it starts pushing to the saved
 * RTMP address when the start button is tapped. Group messages reach parseIMMessage through the
 * listener handed to Logic, and each text becomes a danmu row via refreshData, which shares
 * arrayList and adapter with onTextSend. Seek bars drive beauty, whitening and zoom on the same
 * pusher, and lifecycle callbacks pause, resume and finally stop it.
 */
package dahe.cn.dahelive.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;

import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.MyShowAdapter;
import dahe.cn.dahelive.myview.MyDialogFragment;
import dahe.cn.dahelive.myview.ThumbUpLayout;
import dahe.cn.dahelive.myview.VerticalSeekBar;
import dahe.cn.dahelive.tools.Logic;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ScreenUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 这是推流页面
 */
public class LivePublisherActivity extends AppCompatActivity implements View.OnClickListener, ITXLivePushListener, SeekBar.OnSeekBarChangeListener,MyDialogFragment.OnTextSendListener {

    private TXCloudVideoView mCaptureView;
    private TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;
    /**
     * Set true at the end of startPublishRtmp and false in stopRtmpPublish; onResume and onStop
     * only resume or pause the pusher while it is true.
     */
    private boolean mVideoPublish;
    /**
     * Last progress of the beauty and whitening bars; onProgressChanged always passes both
     * together to setBeautyFilter, so moving one bar keeps the other's level.
     */
    private int mBeautyLevel = 0;
    private int mWhiteningLevel = 0;
    private SeekBar mBeautySeekBar;
    private SeekBar mWhiteningSeekBar;
    private VerticalSeekBar mCameraSeekBar;
    private TextView mBtnFaceBeauty;
    private LinearLayout mFaceBeautyLayout;
    private TextView mBtnCameraChange;
    private String default_display = "IMAGE_ORIGINAL";
    private int screenHeight = 0;//获取屏幕高度
    private int keyHeight = 0; //软件盘弹起尼玛后点的高度
    private MyDialogFragment myDialogFragment;
    private View activityRootView;
    /**
     * Backing list of the danmu adapter; each entry is a map with the keys name, information,
     * image and type, written only by refreshData.
     */
    private ArrayList<HashMap<String, Object>> arrayList;
    private HashMap<String, Object> hashMap;
    private MyShowAdapter adapter;
    private static String appVer = "1.0";
    /**
     * Created in onCreate with msgListener, so incoming group messages arrive in parseIMMessage;
     * it is also used to create the room, send text and close the room.
     */
    Logic logic;
    public TIMConversation mGroupConversation;
    @ViewInject(R.id.live_publisher_list_danmu)
    private ListView mListDanmu;
    @ViewInject(R.id.live_publisher_togglebtn)
    private ToggleButton myToggleButton;
    @ViewInject(R.id.live_publisher_btn_start)
    private TextView mTxtStart;
    @ViewInject(R.id.live_publisher_txt_roomname)
    private TextView mTxtRoomname;
    @ViewInject(R.id.live_publisher_img_talk)
    private ImageView mImgSendShow;
    @ViewInject(R.id.live_publisher_linear_top)
    private LinearLayout mLinearTop;
    @ViewInject(R.id.fram_my_rela_bottom_btn)
    private RelativeLayout mRelaBottom;
    @ViewInject(R.id.activity_live)
    private RelativeLayout mRelaGroup;
    @ViewInject(R.id.live_publisher_thumbup)
    private ThumbUpLayout mThumbUp;
    AlertDialog.Builder builder;

    /**
     * Request code shared by requestPermissions in onCreate and the switch in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_OK = 0x00;

    private String im_user_sig;
    private String im_user_id;
    private String im_room_id;
    private String im_room_name;
    /**
     * Read from the "studio_current_address" preference; both the start button and the reconnect
     * dialog push to this same address.
     */
    String rtmpUrl;
    private Bitmap mbitmap;
    String logowaterUrl;

    private int screenWidth;

    private String user_name;
    private ListView show;
    /**
     * The handler that was installed before onCreate replaced it; onDestroy puts it back.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Passed as the image of every danmu row; no method in this class assigns it, so those rows
     * carry null.
     */
    Bitmap bitmap;
    private ScreenUtils screenUtils;
    float lastDestance = -1.0F;
    int progre = 0;

    /**
     * 重写返回键点击事件
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back shows the same exit confirmation as tapping the room name; the choice is handled in
        // listener.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
            dialog.setTitle("系统提示");
            dialog.setMessage("确定要退出吗");
            dialog.setButton("确定", listener);
            dialog.setButton2("取消", listener);
            dialog.show();
        }


        return false;
    }

    /**
     * 对话框监听器
     */
    android.content.DialogInterface.OnClickListener listener = new android.content.DialogInterface.OnClickListener() {
        @Override
        public void onClick(android.content.DialogInterface dialogInterface, int i) {
            // Only the positive button acts: finish() leads to onDestroy, which stops publishing
            // and closes the room. The other buttons just dismiss the dialog.
            switch (i) {
                case AlertDialog.BUTTON_POSITIVE://“确定”按钮
                    finish();
                    break;
                case AlertDialog.BUTTON_NEGATIVE://“取消”第二个按钮
                    break;
                case AlertDialog.BUTTON_NEUTRAL://“取消”第三个按钮
                    break;
            }
        }
    };

    /**
     * Divides by the display density, e.g. 300 px at density 3.0 gives 100 dp.
     */
    public static float px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (pxValue / scale);
    }


    float currentDestance;

    /**
     * Looks up the status_bar_height dimen id by reflection on the internal R$dimen class and
     * resolves it to pixels through the application resources. Any failure is printed and yields
     * 0, which leaves the top bar without extra padding.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = MyApplication.getContextObject().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, otherwise the window throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_publisher);
        screenUtils = new ScreenUtils();
        activityRootView = findViewById(R.id.activity_live);
        // Both sizes are in pixels from the default display.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

        keyHeight = screenHeight / 3; //设置软键盘的高度
        // Full-screen flags are applied at start; onTouchEvent applies them again whenever it
        // hides the bars.
        setSystemUiVisibility(LivePublisherActivity.this,true);
        // The previous handler is saved before ours replaces it, so onDestroy can restore it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new MyUnCaughtExceptionHandler());
        // Logic must be built before the room is created and before myDialogFragment, which is
        // given the same instance.
        logic = new Logic(msgListener);
//        接收用户数据
        SharedPreferences sp = getSharedPreferences("user_information", MODE_PRIVATE);
        im_user_sig = sp.getString("user_sig", "默认值");
        im_user_id = sp.getString("user_id", "默认值");
        im_room_name = sp.getString("studio_name", "默认值");
        im_room_id = sp.getString("studio_id", "默认值");
        user_name=sp.getString("user_name","默认值");
        rtmpUrl=sp.getString("studio_current_address","默认值");
        logowaterUrl=sp.getString("studio_water_logo", "nologowater");
        //创建群组
	    logic.createImchatRoom(im_room_name, im_room_id);
        // Fills the @ViewInject fields and binds onClicksend through @Event; mLinearTop,
        // mTxtRoomname, mListDanmu and the other injected views can only be used after this call.
        x.view().inject(this);
        initView();
        // The layout draws under the transparent status bar, so the top bar is pushed down by the
        // bar's height.
        mLinearTop.setPadding(0, getStatusBarHeight(), 0, 0);
        mTxtRoomname.setText(im_room_name);
//        初始化弹幕列表
        arrayList = new ArrayList();
        adapter = new MyShowAdapter(this, arrayList);
        mListDanmu.setAdapter(adapter);
        //设置弹幕的开关
        myToggleButton.setChecked(true);
        mListDanmu.setVisibility(myToggleButton.isChecked() ? View.VISIBLE : View.GONE);
        myToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mListDanmu.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // The input dialog shares this Logic and reports typed text back through onTextSend.
        myDialogFragment = new MyDialogFragment(logic);
        myDialogFragment.setmOnTextSendListener(this);
        // startPublishRtmp sets this to true if it runs immediately below.
        mVideoPublish = false;
        // The runtime request is only needed on API 23 and above. Both the camera and the
        // microphone permission are checked here, and the result handler requires both entries.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, CAMERA_OK);
            } else {
                // when permission request was granted before ...
                startPublishRtmp();
            }
        } else {
            startPublishRtmp();
        }

        // 推流器在权限授予前尚未创建
        if (mLivePusher != null) {
            // The zoom bar's maximum is also reset from onPushEvent when event 1003 arrives.
            mCameraSeekBar.setMax(mLivePusher.getMaxZoom());
        }

    }

    /**
     * 点击事件
     * @param view
     */
    @Event(value = {R.id.live_publisher_btn_start,R.id.live_publisher_img_talk,R.id.live_publisher_txt_roomname})
    private void onClicksend(View view) {
        // xUtils routes clicks on the three ids listed in @Event here.
        switch (view.getId()) {

            // Tapping the room name asks the same exit question as the back key.
            case R.id.live_publisher_txt_roomname:
                android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
                dialog.setTitle("系统提示");
                dialog.setMessage("确定要退出吗");
                dialog.setButton("确定", listener);
                dialog.setButton2("取消", listener);
                dialog.show();
                break;
            case R.id.live_publisher_btn_start:
                // The pusher is null until permission is granted; the tap is then ignored and the
                // start button stays visible.
                if (mLivePusher == null) break;
                // Pushing starts only here or from the reconnect dialog; startPublishRtmp only
                // opens the preview.
                mLivePusher.startPusher(rtmpUrl);
                // The button hides right after the call; how the push goes is reported later
                // through onPushEvent.
                mTxtStart.setVisibility(View.GONE);

                break;
            case R.id.live_publisher_img_talk:

                // Opens the text input dialog; sent text returns through onTextSend.
                myDialogFragment.show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }


    /**
     * 初始化控件
     */
    private void initView() {

        // These views are found directly rather than injected. This activity is the click and
        // seek-bar listener for all of them, and onClick and onProgressChanged tell them apart by
        // view id.
        mBtnCameraChange = (TextView) findViewById(R.id.btnCameraChange);
        mBtnCameraChange.setOnClickListener(this);

        mBtnFaceBeauty = (TextView) findViewById(R.id.btnFaceBeauty);
        mBtnFaceBeauty.setOnClickListener(this);

        mBeautySeekBar = (SeekBar) findViewById(R.id.beauty_seekbar);
        mBeautySeekBar.setOnSeekBarChangeListener(this);

        mCameraSeekBar = (VerticalSeekBar) findViewById(R.id.camera_seekbar);
        mCameraSeekBar.setOnSeekBarChangeListener(this);

        mWhiteningSeekBar = (SeekBar) findViewById(R.id.whitening_seekbar);
        mWhiteningSeekBar.setOnSeekBarChangeListener(this);

        mFaceBeautyLayout = (LinearLayout) findViewById(R.id.layoutFaceBeauty);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public boolean onTouchEvent(MotionEvent event) {

        // The raw position is stored on down and compared on up. Only a tap that moves less than
        // the touch slop on both axes toggles the controls, e.g. with a slop of 24 px, down at
        // (100,200) and up at (110,215) counts as a tap.
        float moveX = 0;
        float moveY = 0;

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getRawX();
            mDownY = event.getRawY();
        }

        if (event.getActionMasked() == MotionEvent.ACTION_UP) {

            moveX = event.getRawX();
            moveY = event.getRawY();

            final int minDistance = ViewConfiguration.get(this).getScaledTouchSlop();
            if (Math.abs(moveX - mDownX) < minDistance && Math.abs(moveY - mDownY) < minDistance) {

                // Any tap first closes the beauty panel.
                if (mFaceBeautyLayout.getVisibility() == View.VISIBLE) {
                    mFaceBeautyLayout.setVisibility(View.GONE);
                }

                // The bars are hidden only when both are visible; any other mix shows all three
                // controls again.
                if (mRelaBottom.getVisibility()==View.VISIBLE&&mLinearTop.getVisibility()==View.VISIBLE) {
                    mRelaBottom.setVisibility(View.INVISIBLE);
                    mLinearTop.setVisibility(View.GONE);
                    mCameraSeekBar.setVisibility(View.INVISIBLE);
                    // Full-screen flags are reapplied when hiding; showing the controls leaves
                    // them as they are.
                    setSystemUiVisibility(LivePublisherActivity.this,true);

                } else {
                    mRelaBottom.setVisibility(View.VISIBLE);
                    mLinearTop.setVisibility(View.VISIBLE);
                    mCameraSeekBar.setVisibility(View.VISIBLE);

                }
            }
        }
        // Reports every touch event as handled.
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void setSystemUiVisibility(Activity activity, boolean isFullScreen) {
        // A null activity is ignored.
        if (activity == null) return;
        final View decorView = activity.getWindow().getDecorView();
        // Full screen lays content out behind the status and navigation bars and makes both bars
        // transparent on API 21 and up.
        if (isFullScreen) {
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
        } else {
            // Leaving full screen only clears the translucent bar flags.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Both branches then let the window extend past the screen limits.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // The immersive sticky flag exists only from API 19, so older versions stop here.
        if (Build.VERSION.SDK_INT < 19) return;
        final int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        Window window = activity.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Reads the current flags and ORs in or masks out only these five, so other UI flags are
        // kept, e.g. with isFullScreen false exactly these bits are cleared.
        int visibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(isFullScreen ? visibility | flags : visibility & ~flags);
    }

    /**
     * 开启rtmp推流
     */
    private void startPublishRtmp() {
        // A new pusher and config are built on each call; this runs from onCreate when both
        // permissions are already held, or from onRequestPermissionsResult after both are granted.
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setVideoResolution(2);
        mLivePushConfig.setHomeOrientation(0);
        mLivePusher.setPushListener(this);
        MySystemTool.out("---------"+logowaterUrl);
        if (logowaterUrl.equals("nologowater")){
            MySystemTool.out("------ififififif" );
            BitmapFactory.decodeResource(getResources(), R.mipmap.dahe_watermark);
        }else {
            MySystemTool.out("------elseslse" );
            MySystemTool.out("------ififififif" +BitmapFactory.decodeFile(logowaterUrl));
        }

        // Zoom starts at the camera's maximum.
        mLivePusher.setZoom(mLivePusher.getMaxZoom());
        mLivePusher.setVideoQuality(3, false, false);
        mLivePushConfig.setTouchFocus(false);
        mLivePushConfig.setPauseImg(300, 10);
        mLivePushConfig.setFrontCamera(false);
        // Decoded at the resource's own density, see decodeResource.
        Bitmap bitmap = decodeResource(getResources(), R.drawable.pause_publish);
        mLivePushConfig.setPauseImg(bitmap);
        mLivePushConfig.setPauseFlag(3);
        // The config setters above take effect through this call, so they are all made before it.
        mLivePusher.setConfig(mLivePushConfig);
        // Starts with the field levels, which are 0 and 0 until a seek bar moves.
        mLivePusher.setBeautyFilter(1, mBeautyLevel, mWhiteningLevel, 5);
        mLivePusher.switchCamera();
        mCaptureView = (TXCloudVideoView) findViewById(R.id.video_view);
        // Only the preview starts here; pushing waits for the start button.
        mLivePusher.startCameraPreview(mCaptureView);
        mVideoPublish = true;
    }
/**
     * 停止推流
     */
    public void stopRtmpPublish() {
        // Runs from onDestroy and from the crash handler. The pusher may never have been created
        // without permission, hence the null check; clearing the listener stops push events
        // reaching a closing activity.
        mVideoPublish = false;
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(true);
            mLivePusher.stopPusher();
            mLivePusher.setPushListener(null);
        }
        //删除标识
        logic.closeRoomMessage(im_room_id, im_user_id);
    }

    /**
     * Opens the raw resource only to fill value with the density of the folder the image came
     * from. Decoding with inTargetDensity equal to that density keeps the file's pixel size, e.g.
     * an xhdpi image (320) is not upscaled on a 480 dpi screen.
     */
    private Bitmap decodeResource(Resources resources, int id) {
        TypedValue value = new TypedValue();
        try {
            resources.openRawResource(id, value).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, id, opts);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the view and pusher paused in onStop; the pusher resumes only after
        // startPublishRtmp has run.
        if (mCaptureView != null) {
            mCaptureView.onResume();
        }
        if (mVideoPublish && mLivePusher != null) {
            mLivePusher.resumePusher();
        }
        //友盟统计
        MobclickAgent.onResume(this);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRtmpPublish();
        // Restores the earlier handler only while ours is still installed, so a handler set later
        // elsewhere is not replaced.
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof MyUnCaughtExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(mDefaultHandler);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Preview and pusher are paused in onStop, not onPause, and resumed in onResume.
        if(mCaptureView!=null){
            mCaptureView.onPause();
        }
        if (mVideoPublish && mLivePusher!=null) {
            mLivePusher.pausePusher();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Both grants start the preview through startPublishRtmp, and the zoom bar's maximum
            // then comes from event 1003. On denial a toast shows, the pusher stays null, and the
            // start button does nothing.
            case CAMERA_OK: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, start publishing
                    startPublishRtmp();
                } else {
                    // permission denied
                    Toast.makeText(this, "-", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Both buttons were registered with this listener in initView.
        switch (v.getId()) {
            /**
             * 镜头翻转
             */
            case R.id.btnCameraChange:
                mLivePusher.switchCamera();
                break;
            /**
             * 美颜按钮点击
             */
            case R.id.btnFaceBeauty:
                // Toggles the beauty panel; a tap on the video also closes it.
                mFaceBeautyLayout.setVisibility(mFaceBeautyLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // One handler serves all three bars, told apart by id.
        int id = seekBar.getId();
        if (id == R.id.beauty_seekbar) {
            mBeautyLevel = progress;
        } else if (id == R.id.whitening_seekbar) {
            mWhiteningLevel = progress;
        } else if (id == R.id.camera_seekbar && mLivePusher != null) {
            mLivePusher.setZoom(progress);
        }
        // The filter is reapplied after every change, zoom changes included, e.g. beauty moved to
        // 5 with whitening at 3 calls setBeautyFilter(1, 5, 3, 5); a false result shows the
        // unsupported-device toast.
        if (mLivePusher != null && !mLivePusher.setBeautyFilter(1, mBeautyLevel, mWhiteningLevel, 5)) {
            Toast.makeText(LivePublisherActivity.this, "当前机型的性能无法支持美颜功能", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 监听腾讯云消息并解析
     */
    private void parseIMMessage(List<TIMMessage> list) {
        hashMap = new HashMap<>();
        // Messages are walked from the last index to the first. Rows are appended only when each
        // profile callback runs, so their order follows the callbacks.
        for (int i = list.size() - 1; i >= 0; i--) {
            TIMMessage tiMmessage = list.get(i);
            for (int j = 0; j < tiMmessage.getElementCount(); ++j) {
                // The row is added only inside the profile callback. If the profile lookup fails,
                // the sender id is shown instead. Each element of each message gets its own lookup.
                final TIMElem elem = tiMmessage.getElement(j);
                // Element, type and sender are captured as finals for use inside the callback.
                final TIMElemType elemType = elem.getType();
                final String sendId = tiMmessage.getSender();
                tiMmessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                    @Override
                    public void onError(int i, String s) {
                        onSuccess(null);
                    }

                    @Override
                    public void onSuccess(TIMUserProfile timUserProfile) {
                        String username = sendId;
                        if (timUserProfile != null && !TextUtils.isEmpty(timUserProfile.getNickName()))
                            username = timUserProfile.getNickName();

                        // Non-text elements produce no row.
                        if (elemType == TIMElemType.Text) {
                            //发送文字消息
                            TIMTextElem textElem = (TIMTextElem) elem;
                            String sendString = textElem.getText();
                            // This exact fixed text plays a heart animation and adds no row.
                            if (sendString.equals("love_msg_637586292ebf2c5fabab863734fc6a12")) {
                                mThumbUp.addHeart(false);

                            } else if (sendString.contains("host_hint_msg_637586292ebf2c5fabab863734fc6a12")) {
                                // Cuts as many leading characters as the marker has, so a text
                                // that starts with the marker keeps only what follows it, e.g. the
                                // marker followed by "hello" gives "hello".
                                String mString = sendString.substring("host_hint_msg_637586292ebf2c5fabab863734fc6a12".length(), sendString.length());
                                // Type 2 marks system rows; user text below uses type 1.
                                refreshData("系统消息:", mString, bitmap,2);
                            } else {

                                 refreshData(username + ":", sendString,  bitmap,1);
                            }
                        }

                    }
                });
            }
        }

    }


    /**
     * MsgListener 回调消息
     */
    private TIMMessageListener msgListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            //消息的内容解析请参考消息收发文档中的消息解析说明
            parseIMMessage(list);
            return false;
        }

    };

    /**
     * Installed process-wide in onCreate. On any uncaught exception in any thread it prints the
     * trace, stops publishing and closes the room, then kills the process without calling the
     * saved default handler.
     */
    class MyUnCaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            ex.printStackTrace();
            stopRtmpPublish();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }


    /**
     * 根据传入的路径解析图片
     * @param path
     * @return
     */
    private Bitmap getImage(String path) {
        // Two-pass decode: the first pass reads only the bounds, then the sample size is chosen to
        // fit half the screen while keeping the aspect ratio.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        // 获取到这个图片的原始宽度和高度
        int picWidth = opt.outWidth;
        int picHeight = opt.outHeight;
        int desWidth, desHeight;
        // For example, a 4000x3000 photo on a 1080 px wide screen gets a 540x405 target.
        if (picWidth > picHeight) {
            desWidth = getWindowManager().getDefaultDisplay().getWidth() / 2;
            desHeight = desWidth * picHeight / picWidth;
        } else {
            desHeight = getWindowManager().getDefaultDisplay().getHeight() / 2;
            desWidth = desHeight * picWidth / picHeight;
        }
        // isSampleSize是表示对图片的缩放程度，比如值为2图片的宽度和高度都变为以前的1/2
        opt.inSampleSize = 1;
        // 根据屏的大小和图片大小计算出缩放比例
        if (picHeight > desHeight || picWidth > desWidth) {
            int halfHeight = picHeight / 2;
            int halfWidth = picWidth / 2;
            // Doubles while both halves still exceed the target, e.g. halves 2000x1500 against
            // 540x405 go 1 to 2 to 4, then stop since 500 is not above 540, giving a 1000x750
            // bitmap.
            while (halfHeight / opt.inSampleSize > desHeight && halfWidth / opt.inSampleSize > desWidth) {
                opt.inSampleSize *= 2;
            }
        }
        // 这次再真正地生成一个有像素的，经过缩放了的bitmap
        opt.inJustDecodeBounds = false;
        Matrix matrix = new Matrix();
        Bitmap bitMap = BitmapFactory.decodeFile(path, opt);
        // An unreadable file shows a toast and returns null.
        if (bitMap == null) {
            Toast.makeText(this, "没有找到文件---------", Toast.LENGTH_SHORT).show();
            return null;
        }


        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the EXIF 90 and 180 degree values rotate; other orientations leave the matrix
            // as identity. An IOException while reading EXIF returns null.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                matrix.postRotate(90);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                matrix.postRotate(180);
            bitMap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), matrix, true);
        } catch (IOException e) {
            return null;
        }

        return bitMap;
    }
/**
     * 解析图片并设置图片的缩率图
     * @param path
     * @return
     */
    private Bitmap getThumb(String path) {
        // Same two-pass scheme as getImage, but the box is 198x198.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        int mWidth, mHeight;
        int picWidth = opt.outWidth;
        int picHeight = opt.outHeight;
        final int desWidth = 198;
        final int desHeight = 198;
        // For example, a 600x800 portrait gives a 148x198 target; halves 300x400 take the sample
        // size from 1 to 2 to 4, producing 150x200.
        if (picWidth > picHeight) {
            mHeight = desWidth * picHeight / picWidth;
            mWidth = desWidth;
        } else {
            mWidth = desHeight * picWidth / picHeight;
            mHeight = desHeight;
        }

        // isSampleSize是表示对图片的缩放程度，比如值为2图片的宽度和高度都变为以前的1/2
        opt.inSampleSize = 1;
        // 根据屏的大小和图片大小计算出缩放比例
        if (picHeight > mHeight || picWidth > mWidth) {
            int halfHeight = picHeight / 2;
            int halfWidth = picWidth / 2;
            while (halfHeight / opt.inSampleSize > mHeight && halfWidth / opt.inSampleSize > mWidth) {
                opt.inSampleSize *= 2;
            }
        }

        // 这次再真正地生成一个有像素的，经过缩放了的bitmap
        opt.inJustDecodeBounds = false;
        Matrix matrix = new Matrix();
        Bitmap bitMap = BitmapFactory.decodeFile(path, opt);

        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                matrix.postRotate(90);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                matrix.postRotate(180);
            bitMap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), matrix, true);
        } catch (IOException e) {
            return null;
        }


        return bitMap;
    }

    /**
     * 刷新 弹幕消息
     * @param name
     * @param information
     * @param image
     */
    private void refreshData(String name, String information, Bitmap
            image,int type) {
        // Each call appends a new map and refreshes the list; rows are never removed here. Callers
        // pass type 1 for user text and 2 for system text.
        hashMap = new HashMap<>();
        hashMap.put("name", name);
        hashMap.put("information", information);
        hashMap.put("image", image);
        hashMap.put("type", type);
        arrayList.add(hashMap);
        adapter.notifyDataSetChanged();
    }
    //手指按下时的坐标
    float mDownX;
    /**
     * Set on ACTION_DOWN and compared on ACTION_UP in onTouchEvent.
     */
    float mDownY;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onPushEvent(int i, Bundle bundle) {
        // Each code is checked on its own: 1003 resets the zoom bar maximum, 1002 shows a toast,
        // -1307 opens the reconnect dialog and 1101 shows a notice whose single item only closes
        // it.
        if (i == 1003) {
            mCameraSeekBar.setMax(mLivePusher.getMaxZoom());
        }
        if (i == 1002) {
            Toast.makeText(this, "直播已成功开启", Toast.LENGTH_LONG).show();
        }
        if (i == -1307) {
            showSimpleDialog();

        }
        if (i == 1101) {
            final CharSequence[] items = {"确定"};
            AlertDialog d = new AlertDialog.Builder(this)
                    .setTitle("提示：\n网络状况不佳：上行带宽太小，上传数据受阻")
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            d.show();
        }


    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }
/**
     * 发送消息
     */
    @Override
    public void onTextSend(String message) {
        // Both rows are added locally before sending and stay whatever the send result. A failed
        // send is reported with a toast.
        refreshData("系统通知:", message, bitmap,2);
        refreshData(user_name + ":", message,  bitmap,1);
        // Sending uses the same Logic as the input dialog; success needs no further step.
        logic.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                Toast.makeText(LivePublisherActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {

            }

        });
    }
/**
     * 网络异常时的有效操作
     */
    private void showSimpleDialog() {
        //  Dialog.Builder 是用于生成Dialog 的类。
        builder = new AlertDialog.Builder(this);
        // Shown for event -1307. It cannot be cancelled, so only the reconnect button closes it,
        // and that button pushes to the same rtmpUrl again.
        builder.setTitle("推流提示");
        builder.setMessage("\t网络不佳,推流已断开。");
        builder.setPositiveButton(R.string.reconnect, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mLivePusher.startPusher(rtmpUrl);
            }
        });
        builder.setCancelable(false);

        // 用AlertDialog.Builder的create()方法创建一个Alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
