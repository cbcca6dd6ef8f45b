/*
 * Lets a user set up a live room: pick a cover by camera or gallery, pick a channel through
 * ChooseLiveTypeActivity, enter a title, then post everything to the server. The chosen cover is
 * re-encoded as JPEG into the app cache and held in the file field, and the channel id is held in
 * typenameid; startLive checks both plus the title, sends a multipart request and resets the form.
 * On success the returned room data is written to the "user_information" preferences and
 * LivePublisherActivity is opened. A second request fetches a watermark logo address, downloads
 * the image into the cache and records its path, or a no-logo marker, under studio_water_logo.
 * Dismissing the loading dialog cancels the pending room request.
 */
package dahe.cn.dahelive.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dahe.cn.dahelive.BaseActivity;
import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.StartLiveModel;
import dahe.cn.dahelive.model.StartLiveReturnModel;
import dahe.cn.dahelive.tools.CremaTool;
import dahe.cn.dahelive.tools.ImageCacheUtil;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.RandomUtil;
import dahe.cn.dahelive.tools.ResponseObject;
import dahe.cn.dahelive.tools.WeiboDialogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class StartLiveActivity extends BaseActivity implements DialogInterface.OnDismissListener{
    @ViewInject(R.id.fram_start_edt_livename)
    private EditText mEdtLiveName;
    // 封面
    @ViewInject(R.id.fram_start_img_choosephoto)
    private ImageView mImgPhotoChosse;
    @ViewInject(R.id.fram_start_img_photoshow)
    private ImageView mImgPhotoshow;
    @ViewInject(R.id.fram_start_rel_photo)
    private RelativeLayout mRelPhoto;
    // 选择类型
    @ViewInject(R.id.fram_start_txt_choose_type)
    private TextView mTxtChooseType;
    private TextView mTxtChoose;
    // 开始
    @ViewInject(R.id.fram_start_btn_start)
    private Button fram_start_btn_start;


    private CremaTool crema = new CremaTool();
    /**
     * Order matters: the dialog in takePhoto maps index 0 to the camera and index 1 to the gallery
     * picker.
     */
    private CharSequence[] mItems = { "拍照上传","选择图片" };
    /**
     * Opened in onCreate and read or written by startLive, onClick and every network callback, so
     * those must not run before onCreate.
     */
    SharedPreferences shared;

    // 拍照，选择图片
    private static final int REQUEST_CODE_TAKING_PHOTO = 3;
    private static final int REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL = 4;
    private static final int REQUEST_CODE_CUT_PHOTO = 5;
    /**
     * Set only on the API 22+ camera path and read back in onActivityResult, since the camera
     * writes the full image to this Uri instead of returning it in the result intent.
     */
    private Uri imageUri;
    /**
     * Zero means no channel chosen; onActivityResult also falls back to 0 when the result lacks
     * "typeid", so startLive then still asks for a channel.
     */
    private int typenameid;

    StartLiveModel sLivemodel;
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_startlive);
        // Must run after setContentView, because xUtils fills the @ViewInject fields and binds the
        // @Event handler from the inflated layout.
        x.view().inject(this);
        shared = getSharedPreferences("user_information", MODE_PRIVATE);


    }
    /**
     * Returns false when there is no active network at all, so the Wi-Fi-only check in onClick
     * also blocks starting when offline.
     */
    private static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }
    /**
     * Checks are ordered and only the first failing one shows a toast: cover, then channel, then
     * empty title, then a length over 30. length() counts UTF-16 units, so a 30-character Chinese
     * title passes while 31 fails.
     */
    public void startLive() {

        if (file==null)
        {
            Toast.makeText(StartLiveActivity.this, "请选择封面", Toast.LENGTH_LONG).show();
        }else if (typenameid == 0) {
            Toast.makeText(StartLiveActivity.this, "请选择频道", Toast.LENGTH_LONG).show();
        } else if (mEdtLiveName.getText().toString().equals("")) {
            Toast.makeText(StartLiveActivity.this, "请输入标题", Toast.LENGTH_LONG).show();
        } else if (mEdtLiveName.getText().toString().length() > 30) {
            Toast.makeText(StartLiveActivity.this, "标题不能超过30个字符", Toast.LENGTH_LONG).show();
        } else {
            // 开启加载动画
            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(StartLiveActivity.this, "加载中...");
            // 对话框关闭时取消创建请求
            mWeiboDialog.setOnDismissListener(StartLiveActivity.this);
            // 创建直播间参数调取
            String userId = shared.getString("user_id", "空id");
            sLivemodel = new StartLiveModel();
            sLivemodel.setUser_id(userId);
            sLivemodel.setChannel_id(typenameid);
            sLivemodel.setStudio_introduce(mEdtLiveName.getText().toString());
            // The same title text is used for both the room name and its introduction.
            sLivemodel.setStudio_name(mEdtLiveName.getText().toString());
            String studiojson = new Gson().toJson(sLivemodel);
            // post reads the file field while building its parameters, so the reset of file a few
            // lines down does not remove the cover from this request.
            post("http://live.example:80/dahelive_ssm/approom/addRoom.do", studiojson);
            // The form is cleared right after sending, before the server answers, so a failed
            // request leaves the user to pick cover, channel and title again.
            mEdtLiveName.setText("");
            mImgPhotoChosse.setVisibility(View.VISIBLE);
            mImgPhotoshow.setBackgroundResource(R.color.colorThemebackground);
            file = null;
            typenameid=0;
            mTxtChooseType.setText("请选择频道");
            // The logo lookup runs alongside the room request; its result only lands in
            // preferences and does not block opening the publisher screen.
            getlogopost("http://live.example:80/dahelive_ssm/appconfiguart/getaddress.do",5);
        }

    }


    @Event(value = {R.id.fram_start_btn_start, R.id.fram_start_img_choosephoto, R.id.fram_start_txt_choose_type
            , R.id.fram_start_img_photoshow})
    private void onClick(View view) {
        // The cover hint and the cover preview both open the same source dialog, so tapping an
        // already chosen cover replaces it.
        switch (view.getId()) {
            case R.id.fram_start_img_choosephoto:
                takePhoto();
                break;
            case R.id.fram_start_txt_choose_type:
                // Request code 1000 is matched in onActivityResult together with result code 1001.
                startActivityForResult(new Intent(StartLiveActivity.this, ChooseLiveTypeActivity.class), 1000);
                break;
            case R.id.fram_start_img_photoshow:
                takePhoto();
                break;
            case R.id.fram_start_btn_start:
                // When the stored "wifi_state" flag is true, a room may only be started on Wi-Fi;
                // when it is false or absent, startLive runs on any network.
                if (shared.getBoolean("wifi_state",false)){
                    if (isWifi(StartLiveActivity.this)) {
                        startLive();
                    } else {
                        Toast.makeText(StartLiveActivity.this, "当前非wifi环境，想要直播请去设置页面开启在wifi下传播", Toast.LENGTH_LONG).show();
                    }
                }else{
                    startLive();
                }

                break;

        }
    }

    private void takePhoto() {
        new AlertDialog.Builder(StartLiveActivity.this).setTitle("提示")
                .setItems(mItems,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which==0){
                            // Below API 22 the camera is driven by CremaTool; from 22 up a content
                            // Uri from FileProvider is handed to the camera, with read permission
                            // granted on the intent.
                            if (Build.VERSION.SDK_INT < 22) {
                                crema.takePhoto(StartLiveActivity.this);
                            }
                            else {
                                // The millisecond timestamp gives each shot its own file under
                                // temp on external storage, and the parent folder is created first
                                // because the camera cannot write into a missing directory.
                                File fileimage = new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis() + ".jpg");
                                if (!fileimage.getParentFile().exists())
                                    fileimage.getParentFile().mkdirs();
                                //通过FileProvider创建一个content类型的Uri
                                imageUri = FileProvider.getUriForFile(MyApplication.getContextObject(), "dahe.cn.dahelive", fileimage);
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(intent, REQUEST_CODE_TAKING_PHOTO);
                            }

                        }else if(which==1){
                            crema.getPictureFromLocal(StartLiveActivity.this);
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    File file;
    // 创建直播间
    org.xutils.common.Callback.Cancelable cancelable;
    /**
     * Sends sign and the JSON room model as query parameters and the cover file as a multipart
     * body part; the returned Cancelable is kept so onDismiss can abort the upload.
     */
    private void post(String url, String json) {
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", json);
        params.addBodyParameter("file", file);
        cancelable = x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                Gson gson = new GsonBuilder().create();
                ResponseObject<StartLiveReturnModel> stuRet = gson.fromJson(s,
                        new TypeToken<ResponseObject<StartLiveReturnModel>>() {
                        }.getType());

                // State 0 means the room was not created; any other state is treated as success
                // and getDatas() is read without further checks.
                if (stuRet.getState() == 0)
                {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(StartLiveActivity.this, "创建直播间失败，请重新尝试！",
                            Toast.LENGTH_SHORT).show();
                }else {
                    SharedPreferences.Editor shareedit = shared.edit();
                    shareedit.putString("studio_current_address", stuRet.getDatas().getStudio_current_address());
                    shareedit.putString("studio_broadcast_address", stuRet.getDatas().getStudio_broadcast_address());
                    shareedit.putString("studio_name", stuRet.getDatas().getStudio_name());
                    shareedit.putString("studio_picture", stuRet.getDatas().getStudio_picture());
                    shareedit.putString("studio_id", stuRet.getDatas().getStudio_id());
                    // commit writes synchronously, so the five studio values are on disk before
                    // LivePublisherActivity is started.
                    shareedit.commit();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Intent intent = new Intent(StartLiveActivity.this, LivePublisherActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // 关闭动画
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(StartLiveActivity.this,
                        "创建直播间失败，请重新尝试！", Toast.LENGTH_SHORT)
                        .show();
            }

            // Cancellation and completion leave the dialog as is; only onSuccess and onError close
            // it.
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * Asks the configuration endpoint for entry type 5 and, when state is 1, hands
     * data.pageshow_address to upload; otherwise it stores "nologowater" so later screens can tell
     * there is no watermark.
     */
    private void getlogopost(String url, int configuration_type_id) {

        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("configuration_type_id", configuration_type_id + "");

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                MySystemTool.out("---------eee--------" + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("state") == 1) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // Each run builds a new cache file name from RandomUtil.getRandom4Num()
                        // plus "ccc.jpg", so earlier downloads are not overwritten by name.
                        String picurl = MyApplication.getContextObject().getCacheDir().getPath() + "/" + RandomUtil.getRandom4Num() + "ccc" + ".jpg";
                        upload(jsonObject1.getString("pageshow_address"), picurl);
                    } else {
                        SharedPreferences.Editor shareedit = shared.edit();
                        shareedit.putString("studio_water_logo", "nologowater");
                        shareedit.commit();
                    }

                } catch (JSONException e) {
                    // A malformed response is only logged, so studio_water_logo keeps whatever
                    // value it had before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Downloads the image at urlpic into picurl and only on success stores picurl as
     * studio_water_logo; a failed download leaves the preference unchanged.
     */
    private void upload(String urlpic, final String picurl) {

        RequestParams params_upload = new RequestParams(urlpic);
        params_upload.setSaveFilePath(picurl);
        // Auto-rename is off so the saved file keeps exactly the picurl path that gets written to
        // preferences.
        params_upload.setAutoRename(false);
        x.http().post(params_upload, new org.xutils.common.Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File file) {
                SharedPreferences.Editor shareedit = shared.edit();
                shareedit.putString("studio_water_logo", picurl);

                shareedit.commit();
                MySystemTool.out("请求成功" + file.getPath() + "");
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {

            }

        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1001 is the channel picker's answer; this block is separate from the
        // RESULT_OK switch below, so both can be checked for one result.
        if (requestCode == 1000 && resultCode == 1001) {
            String s = (String) data.getStringExtra("typename");
            typenameid = data.getIntExtra("typeid", 0);

            mTxtChooseType.setText(s);
        }

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_TAKING_PHOTO:
                    Bitmap photo = null;
                    // Must mirror the branch in takePhoto: below 22 the photo comes back through
                    // the result intent via CremaTool, otherwise it is loaded from imageUri.
                    if (Build.VERSION.SDK_INT < 22)
                        photo = ImageCacheUtil.getResizedBitmap(crema.dealTakePhotoWithoutZoomLivephoto(mImgPhotoshow, data), null, this, null, 1000, false);
                    else
                        photo = ImageCacheUtil.getResizedBitmap(null, null, this, imageUri, 1000, false);
                    BitmapDrawable bmpDraw = new BitmapDrawable(photo);
                    mImgPhotoshow.setBackground(bmpDraw);
                    mImgPhotoChosse.setVisibility(View.INVISIBLE);
                    // The String "/" comes first, so each 'b' char is appended as text, giving
                    // bbbb.jpg in the cache dir; every camera cover overwrites this same file.
                    file = new File(MyApplication.getContextObject().getCacheDir().getPath() + "/" + 'b' + 'b' + 'b' + 'b' + ".jpg");
                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                        // Quality 100 re-encodes the resized bitmap as JPEG, and this file is what
                        // post uploads as the cover.
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL:
                    // Gallery picks are read straight from the returned content Uri with the same
                    // resizing call as the camera path.
                    Bitmap photosdcard = ImageCacheUtil.getResizedBitmap(null, null, this, data.getData(), 1000, false);
                    BitmapDrawable bmpDrawsdcard = new BitmapDrawable(photosdcard);
                    mImgPhotoshow.setBackground(bmpDrawsdcard);
                    mImgPhotoChosse.setVisibility(View.INVISIBLE);
                    // Gallery covers go to aaaa.jpg, a separate fixed name from camera covers, and
                    // each new pick overwrites it.
                    file = new File(MyApplication.getContextObject().getCacheDir().getPath() + "/" + 'a' + 'a' + 'a' + 'a' + ".jpg");
                    Uri.fromFile(file);

                    try {
                        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                        photosdcard.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels the room-creation call whenever the loading dialog goes away, whether the user
        // dismisses it or a callback closes it.
        cancelable.cancel();
    }
}
