/*
 * Shows a full-screen launch page whose content comes from the server, then counts down and moves
 * on to the main screen. onCreate posts the config request. Its callback picks an image or a video
 * and stores the tap target, then sends message 0 to handle, which shows the seconds label and
 * starts handler's one-second loop. handler lowers recLen on each tick and, at zero, finishes and
 * opens MainActivity unless a tap already opened another screen. A tap on the label skips ahead,
 * and a tap on the page after data arrived opens a web page or a live room.
 */
package dahe.cn.dahelive.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.StartPageReturnModel;
import dahe.cn.dahelive.myview.BGCustomVideoView;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.ResponseObject;
import dahe.cn.dahelive.tools.SaveSharedData;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 启动页，从接口获取信息显示图片或者视频，点击事件跳转到直播页面或者h5的页面
 */

public class IndexActivity extends Activity {

    /**
     * Bound by x.view().inject in onCreate; these views stay null until that call.
     */
    @ViewInject(R.id.index_txt_time)
    TextView mTxtTime;
    @ViewInject(R.id.index_img_page)
    ImageView mImg;
    @ViewInject(R.id.index_bgvideoview)
    private BGCustomVideoView mBG1video;

    /**
     * Page image address from the response, used only for the Glide load in the image branch.
     */
    String imgurl;
    /**
     * Target of a page tap; stays null unless the response's data object has an
     * advertising_address key, and a tap does nothing while it is null.
     */
    String advertisingurl;
    StartPageReturnModel startPageReturnModel;


    /**
     * Seconds left on the countdown. It starts at 3, may be replaced by the server's show time,
     * and is set back to 3 when a new video must be downloaded. Each handler tick subtracts one.
     */
    int recLen = 3;
    /**
     * Set once a tap has opened another screen, so the end of the countdown only finishes instead
     * of also opening MainActivity.
     */
    boolean isonclick = false;
    /**
     * Becomes true only when message 0 is handled, after a state-1 response; page taps are ignored
     * before that.
     */
    boolean ispageimg = false;
    /**
     * Handle of the start-page request, cancelled in onDestroy.
     */
    org.xutils.common.Callback.Cancelable cancelable;

    /**
     * Keeps the online and local paths of the downloaded video across launches.
     */
    private SaveSharedData saveSharedData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before setContentView, so the layout is laid out without the
        // status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_index);
        //利用Xutil的view与组件视图进行绑定
        x.view().inject(this);
        //post请求后台，探测启动页的信息

        post("http://live.example:80/live_ssm/appconfiguart/getstartpage.do");
        saveSharedData=new SaveSharedData();
        // The video view starts hidden; only the cached-video branch of the response shows it.
        mBG1video.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        //当隐藏时停止视频的播放
        mBG1video.stopPlayback();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        //离开页面时取消请求并移除未执行的倒计时消息
        cancelable.cancel();
        // Clearing both queues keeps a pending tick from finishing this activity or opening
        // MainActivity after it is gone.
        handle.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 利用Handler显示时间并开始倒计时。
     **/
    @SuppressLint("HandlerLeak")
    private Handler handle = new Handler() {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void handleMessage(Message msg) {
            // Message 0 is sent once from the success path. It shows the current recLen and
            // schedules the first tick one second later.
            if (msg.what == 0) {
                mTxtTime.setVisibility(View.VISIBLE);
                mTxtTime.setText(recLen + " 秒");
                ispageimg = true;
                Message message = handler.obtainMessage(1);
                handler.sendMessageDelayed(message, 1000);
            }
        }
    };
    /**
     * 利用Handler更新时间。
     **/
    final Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Example with recLen 3: the label shows 3, then 2, 1 and 0 at one-second
                    // steps. The tick that reaches 0 ends the loop about three seconds after it
                    // started.
                    recLen--;
                    mTxtTime.setText(recLen + " 秒");
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    } else {//如果到了时间那么就判断点击没有点击，跳转，否则直接finish
                        // If a tap already opened a screen, only finish; otherwise open
                        // MainActivity as the default destination when the countdown ends.
                        if (isonclick) {
                            finish();
                        } else {
                            finish();
                            startActivity(new Intent(IndexActivity.this, MainActivity.class));
                        }
                    }
            }

            super.handleMessage(msg);
        }
    };

    /**
     * 点击事件
     *
     * @param v
     */
    @Event({R.id.index_txt_time, R.id.index_img_page})
    private void onClick(View v) {
        switch (v.getId()) {
            // Skip: goes straight to MainActivity and sets the click flag, so a countdown that is
            // still pending does not open it a second time.
            case R.id.index_txt_time:
                startActivity(new Intent(IndexActivity.this, MainActivity.class));
                isonclick = true;
                finish();
                break;
            case R.id.index_img_page:
                // Taps count only after a successful response, and only when a tap target was
                // present.
                if (ispageimg) {
                    if (advertisingurl != null) {
                        //判断返回的user_id是否为空，如果有value便跳转到视频界面，反之跳转到h5页面
                        if (startPageReturnModel.getUser_id() == null) {
                            // A null user_id means the target is a web address, opened in
                            // WebVActivity with wherepage set to 1.
                            Intent intent=new Intent(IndexActivity.this, WebVActivity.class);
                            intent.putExtra("addressurl",advertisingurl);
                            intent.putExtra("wherepage",1);
                            startActivity(intent);
                            finish();
                            isonclick = true;
                        } else {
                            // Otherwise advertising_address is passed as the live room id,
                            // together with the room picture and the user id.
                            Intent intentvideo = new Intent(IndexActivity.this, LiveVideoPlayerActivity.class);
                            intentvideo.putExtra("studio_id", startPageReturnModel.getAdvertising_address());
                            intentvideo.putExtra("studio_pic", startPageReturnModel.getStudio_picture());
                            intentvideo.putExtra("user_id", startPageReturnModel.getUser_id());
                            intentvideo.putExtra("wherepage",1);
                            startActivity(intentvideo);
                            finish();
                            isonclick = true;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void post(String url) {
        org.xutils.http.RequestParams requestParams = new org.xutils.http.RequestParams(url);
        // The request is multipart and carries the sign constant as a query parameter.
        requestParams.setMultipart(true);
        requestParams.addQueryStringParameter("sign", DHConstants.SIGN);
        cancelable = x.http().post(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                MySystemTool.out("----------------------888:" + result);
                try {
                    JSONObject jsonobj = new JSONObject(result);
                    // Only state 1 counts as data; any other state falls through to the plain
                    // countdown.
                    if (jsonobj.getInt("state") == 1) {

                        //字符串   转  对象

                        ResponseObject<StartPageReturnModel> startPageReturnModel = new GsonBuilder().create().fromJson(result, new TypeToken<ResponseObject<StartPageReturnModel>>() {
                        }.getType());
                        // The local variable shadows the field of the same name, so the field is
                        // reached through IndexActivity.this.
                        IndexActivity.this.startPageReturnModel = startPageReturnModel.getDatas();
                        //获得图片地址
                        imgurl = IndexActivity.this.startPageReturnModel.getPageshow_address();


                        //获得广告地址
                        if (jsonobj.getJSONObject("data").has("advertising_address")) {
                            // Key presence is checked on the raw JSON, so a missing key leaves
                            // advertisingurl null and recLen at its earlier value.
                            advertisingurl = IndexActivity.this.startPageReturnModel.getAdvertising_address();
                        }
                        //获得图片显示时间
                        if (jsonobj.getJSONObject("data").has("advertising_images_showtime")) {
                            recLen = IndexActivity.this.startPageReturnModel.getAdvertising_images_showtime();
                        }
                        // action_type 1 shows an image and 2 plays a video; any other value shows
                        // neither and only starts the countdown.
                        if (IndexActivity.this.startPageReturnModel.getAction_type() == 1) {
                            mBG1video.setVisibility(View.GONE);
                            // Glide loads a half-size thumbnail first and caches the decoded
                            // resource on disk.
                            Glide.with(IndexActivity.this)
                                    .load(imgurl).thumbnail(0.5f)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(mImg);
                        } else if (IndexActivity.this.startPageReturnModel.getAction_type() == 2) {
                            //先判断保存过的在线路径和现在给的是否一致，如果一致那么直接取出存的k与v值，直接使用，反之，下载，并且保存
                            if (saveSharedData.getSharedPreferenceString("save_startpage_online_videopath").equals(IndexActivity.this.startPageReturnModel.getVideo_url())) {
                                // Same online URL as last time: play the file saved by an earlier
                                // download instead of fetching it again.
                                String videopath=saveSharedData.getSharedPreferenceString("save_startpage_local_videopath");
                                initVideoView(videopath);
                                mBG1video.setVisibility(View.VISIBLE);
                                mImg.setVisibility(View.GONE);
                            } else {
                                // A new video is downloaded in the background. This launch uses a
                                // three-second countdown, and the stored paths change only when
                                // the download succeeds.
                                recLen = 3;
                                download(IndexActivity.this.startPageReturnModel.getVideo_url());
                            }
                        }
                        //如果有数据先让handle显示图片
                        Message message = new Message();
                        message.what = 0;
                        // Sent even when no image or video branch ran, so the label appears and
                        // the loop starts either way.
                        handle.sendMessage(message);
                    } else {
                        // Any state other than 1: ticking starts without showing the label, so the
                        // default 3 seconds run and then MainActivity opens.
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    }
                } catch (JSONException e) {
                    System.out.println("---==" + e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Request errors take the same path as a rejected state.
                Message message = handler.obtainMessage(1);
                handler.sendMessageDelayed(message, 1000);
            }

            @Override
            public void onFinished() {

            }

        });


    }

    /**
     * Plays a local file path, parsed as a URI, in the background video view.
     */
    private void initVideoView(String videoPath) {
        mBG1video.setVideoURI(Uri.parse(videoPath));
        mBG1video.start();
    }


    /**
     * 下载文件
     *
     * @param url 文件的http地址
     */
    private void download(final String url) {
        // The download goes into a yuzhibo folder on external storage, and the GET with a File
        // callback writes the body there.
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(url);
        //下载文件路径，下载的文件所放在的目录
        params.setSaveFilePath(Environment.getExternalStorageDirectory() + "/yuzhibo/");
        params.setAutoRename(true);
        x.http().get(params, new org.xutils.common.Callback.ProgressCallback<File>() {

            @Override
            public void onSuccess(File result) {
                // Both keys are written together only on success, so a matching URL on a later
                // launch refers to a finished download.
                saveSharedData.setSharedPreferenceString("save_startpage_online_videopath",url);
                saveSharedData.setSharedPreferenceString("save_startpage_local_videopath",result.getAbsolutePath());
                MySystemTool.out("下载成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            /*
             * 网络请求之前回调
             */
            @Override
            public void onWaiting() {

            }

            /*
             * 网络请求开始的时候回调
             */
            @Override
            public void onStarted() {

            }

            /*
             * 下载的时候不断回调的方法
             */
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                //当前进度和文件总大小
                Log.i("JAVA", "current：" + current + "，total：" + total);
            }

            @Override
            public void onFinished() {

            }
        });
    }

}
