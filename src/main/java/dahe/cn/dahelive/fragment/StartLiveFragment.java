/*
 * Gathers a cover image, a channel and a title for a new live room, uploads them, and opens the
 * publisher screen on success. onActivityResult takes the cover from a camera or gallery result,
 * scales it, shows it and writes it as a JPEG into the cache directory, keeping that file in the
 * file field. The channel comes back from ChooseLiveTypeActivity into typenameid. startLive checks
 * these fields, sends them through post, clears the form, and calls getlogopost, whose download in
 * upload stores a watermark image path. Server results go into the user_information preferences,
 * and dismissing the loading dialog cancels the room request.
 */
package dahe.cn.dahelive.fragment;

import android.app.Activity;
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
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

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
import dahe.cn.dahelive.ui.ChooseLiveTypeActivity;
import dahe.cn.dahelive.ui.LivePublisherActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 * 开始直播FRAGMENT
 * */
@ContentView(R.layout.fragment_startlive)
public class StartLiveFragment extends Fragment implements DialogInterface.OnDismissListener {

    //编辑标题
    @ViewInject(R.id.fram_start_edt_livename)
    private EditText mEdtLiveName;

    @ViewInject(R.id.fram_start_btn_start)
    private Button fram_start_btn_start;
    @ViewInject(R.id.fram_start_rel_photo)
    private RelativeLayout mRelPhoto;

    /**
     * Loading dialog created anew by each startLive; this fragment is its dismiss listener.
     */
    private Dialog mWeiboDialog;
    /**
     * FileProvider uri of the camera output on API 22 and above; onActivityResult reads the photo
     * back from it.
     */
    private Uri imageUri;

    /**
     * Handles the camera and gallery requests for API levels below 22, and the gallery request on
     * every level.
     */
    private CremaTool crema = new CremaTool();

    //选择封面
    @ViewInject(R.id.fram_start_img_choosephoto)
    private ImageView mImgPhotoChosse;

    //图片显示
    @ViewInject(R.id.fram_start_img_photoshow)
    private ImageView mImgPhotoshow;

    @ViewInject(R.id.fram_start_txt_choose_type)
    private TextView mTxtChooseType;

    private TextView mTxtChoose;
    /**
     * Chosen channel id; 0 means none chosen, which startLive rejects, and it is set back to 0
     * after each submission.
     */
    private int typenameid;


    /**
     * Set by the first exit() press and cleared by the timer 2 seconds later.
     */
    boolean isExit;

    /**
     * Cover JPEG in the cache directory; null means no cover has been chosen yet.
     */
    File file;

    StartLiveModel sLivemodel;

    /**
     * Assigned in onViewCreated, so clicks and callbacks that use it depend on the view having
     * been created first.
     */
    SharedPreferences shared;


    /**
     * Order matches which in takePhoto: index 0 is camera capture, index 1 is gallery pick.
     */
    private CharSequence[] mItems = {"拍照上传", "选择图片"};

    /**
     * Handle of the room-creation request, kept so onDismiss can cancel it.
     */
    Callback.Cancelable cancelable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Holds user_id and wifi_state, which this class reads, and the studio values written by
        // the callbacks.
        shared = getActivity().getSharedPreferences("user_information", Context.MODE_PRIVATE);

    }


    // 判断手机是否wifi
    private static boolean isWifi(Context mContext) {
        // Returns true only when there is an active network and its type is wifi; with no active
        // network it returns false.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }


    //开始直播
    public void startLive() {
        // The checks run in order and only the first failing one shows a toast: cover, then
        // channel, then empty title, then length. A 30-character title passes and a 31-character
        // one is rejected, where length counts UTF-16 units.
        if (file == null) {
            Toast.makeText(getActivity(), "请选择封面", Toast.LENGTH_LONG).show();
        } else if (typenameid == 0) {
            Toast.makeText(getActivity(), "请选择频道", Toast.LENGTH_LONG).show();
        } else if (mEdtLiveName.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "请输入标题", Toast.LENGTH_LONG).show();
        } else if (mEdtLiveName.getText().toString().length() > 30) {
            Toast.makeText(getActivity(), "标题不能超过30个字符", Toast.LENGTH_LONG).show();
        } else {
            mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中...");
            // The listener is set before the request starts, so dismissing this dialog can cancel
            // it through cancelable.
            mWeiboDialog.setOnDismissListener(this);
            // When no user_id is stored, a fixed placeholder string is sent instead.
            String user_id_str = shared.getString("user_id", "空id");

            sLivemodel = new StartLiveModel();
            sLivemodel.setUser_id(user_id_str);
            sLivemodel.setChannel_id(typenameid);
            // The title text is used as both the room introduction and the room name.
            sLivemodel.setStudio_introduce(mEdtLiveName.getText().toString());
            sLivemodel.setStudio_name(mEdtLiveName.getText().toString());
            Gson gson = new Gson();
            String json = gson.toJson(sLivemodel);
            // post adds the file field to its request before returning, so it must run before the
            // reset below sets file to null.
            post("http://api.example:80/live_ssm/approom/addRoom.do", json);

            // The form is cleared as soon as the request is sent, whatever the result.
            mEdtLiveName.setText("");
            file = null;
            typenameid = 0;
            mTxtChooseType.setText("请选择频道");
            mImgPhotoChosse.setVisibility(View.VISIBLE);
            mImgPhotoshow.setBackgroundResource(R.color.colorThemebackground);


            // Requests the watermark address with configuration type id 5, alongside the room
            // request.
            getlogopost("http://api.example:80/live_ssm/appconfiguart/getaddress.do", 5);


        }
    }

    /**
     * xUtils binds clicks on these four view ids to this private method during inject.
     */
    @Event(value = {R.id.fram_start_btn_start, R.id.fram_start_img_photoshow, R.id.fram_start_img_choosephoto, R.id.fram_start_txt_choose_type})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.fram_start_btn_start:
                // When wifi_state is true, a live room may start only on wifi; when it is false or
                // unset, startLive runs on any network.
                if (shared.getBoolean("wifi_state", false)) {
                    if (isWifi(getActivity())) {
                        startLive();
                    } else {
                        Toast.makeText(getActivity(), "当前非wifi环境，想要直播请去设置页面开启在wifi下传播", Toast.LENGTH_LONG).show();
                    }
                } else {
                    startLive();
                }


                break;
            case R.id.fram_start_img_photoshow:
                takePhoto();
                break;
            case R.id.fram_start_img_choosephoto:
                takePhoto();
                break;
            case R.id.fram_start_txt_choose_type:
                // ChooseLiveTypeActivity answers with result code 1001, which onActivityResult
                // checks for request 1000.
                startActivityForResult(new Intent(getActivity(), ChooseLiveTypeActivity.class), 1000);
                break;
            default:
                break;
        }
    }



    private void takePhoto() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setItems(mItems, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {
                            // 拍照上传
                            if (Build.VERSION.SDK_INT < 22) {
                                crema.takePhotoFrame(StartLiveFragment.this);
                            } else {
                                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                                // The temp folder is created first so the camera has a place to
                                // write.
                                if (!file.getParentFile().exists()) {
                                    file.getParentFile().mkdirs();
                                }
                                // The authority dahe.cn.dahelive must match the provider declared
                                // for the app, or getUriForFile throws.
                                imageUri = FileProvider.getUriForFile(MyApplication.getContextObject(), "dahe.cn.dahelive", file);
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                // The result arrives in onActivityResult under
                                // REQUEST_CODE_TAKING_PHOTO, where imageUri is read back.
                                startActivityForResult(intent, REQUEST_CODE_TAKING_PHOTO);
                            }
                        } else if (which == 1) {
                            // 选择图片
                            crema.getPictureFromLocalFram(StartLiveFragment.this);

                        }
                    }
                })
                .create().show();
    }

    //拍照
    private static final int REQUEST_CODE_TAKING_PHOTO = 3;

    // 选择图片
    private static final int REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL = 4;
    private static final int REQUEST_CODE_CUT_PHOTO = 5;

    /**
     * Exits on a second press within 2 seconds: a press at 0 s shows the toast, a press at 1.5 s
     * finishes the activity, and a press at 2.5 s shows the toast again. The flag is cleared on
     * the Timer's own thread.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getActivity(), "再次点击退出程序", Toast.LENGTH_SHORT).show();
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            getActivity().finish();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    //开始直播上传
    private void post(String url, String json) {

        // Multipart POST where the sign and the JSON room model go in the query string and the
        // cover JPEG goes in the body part named file.
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", json);
        params.addBodyParameter("file", file);
        cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A TypeToken is needed so Gson keeps the generic StartLiveReturnModel inside
                // ResponseObject.
                Type type = new TypeToken<ResponseObject<StartLiveReturnModel>>() {
                }.getType();
                Gson gson = new GsonBuilder().create();
                ResponseObject<StartLiveReturnModel> responseObject = gson.fromJson(result, type);

                // Only state 0 counts as failure; any other state is handled as success.
                if (responseObject.getState() == 0) {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);

                    Toast.makeText(getActivity(), "创建直播间失败，请重新尝试！", Toast.LENGTH_SHORT).show();
                } else {
                    // The five studio values are written with commit, which saves synchronously,
                    // before LivePublisherActivity is started.
                    SharedPreferences.Editor editora = shared.edit();
                    editora.putString("studio_current_address", responseObject.getDatas().getStudio_current_address());
                    editora.putString("studio_broadcast_address", responseObject.getDatas().getStudio_broadcast_address());
                    editora.putString("studio_name", responseObject.getDatas().getStudio_name());
                    editora.putString("studio_picture", responseObject.getDatas().getStudio_picture());
                    editora.putString("studio_id", responseObject.getDatas().getStudio_id());
                    editora.commit();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    //跳转页面
                    startActivity(new Intent(getActivity(), LivePublisherActivity.class));

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors close the dialog and show the same failure toast as state 0.
                WeiboDialogUtils.closeDialog(mWeiboDialog);

                Toast.makeText(getActivity(), "创建直播间失败，请重新尝试！", Toast.LENGTH_SHORT).show();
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
     * Posts the sign and configuration type id. When the state is 1, it downloads
     * data.pageshow_address into the cache through upload. For any other state it stores the
     * marker nologowater under studio_water_logo.
     */
    private void getlogopost(String url, int configuration_type_id) {
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("configuration_type_id", configuration_type_id + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                MySystemTool.out("---------eee--------" + result);

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("state") == 1) {
                        JSONObject jsonobj = jsonObject.getJSONObject("data");
                        Context context = MyApplication.getContextObject();

                        // The file name is a RandomUtil.getRandom4Num() value followed by ccc.jpg,
                        // in the app cache directory.
                        String picurl = context.getCacheDir().getPath() + "/" + RandomUtil.getRandom4Num() + "ccc.jpg";

                        upload(jsonobj.getString("pageshow_address"), picurl);

                    } else {
                        SharedPreferences.Editor editora = shared.edit();
                        editora.putString("studio_water_logo", "nologowater");
                        editora.commit();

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
     * Sends a POST to uri and, through setSaveFilePath with a File callback, saves the response
     * body to picurl.
     */
    private void upload(String uri, final String picurl) {
        RequestParams params = new RequestParams(uri);
        // 设置文件路劲
        params.setSaveFilePath(picurl);
        // Auto-rename is off, so the file lands exactly at picurl and matches the path stored on
        // success.
        params.setAutoRename(false);
        x.http().post(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onCancelled(Callback.CancelledException cancelledException) {


            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {


            }

            @Override
            public void onFinished() {


            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onSuccess(File result) {

                // The path is stored only after the download succeeds, so studio_water_logo names
                // a file that was written.
                SharedPreferences.Editor editora = shared.edit();
                editora.putString("studio_water_logo", picurl);
                editora.commit();

                MySystemTool.out("请求成功" + result.getPath());

            }

            @Override
            public void onWaiting() {

            }

        });
    }


    /**
     * Handles the channel chooser, then the camera and gallery results, which replace the shown
     * image and rewrite the file field.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*
         * 接收选择栏目返回的值
         */
        if (requestCode == 1000 && resultCode == 1001) {
            // typeid defaults to 0, which startLive treats as no channel; since 1001 is not
            // RESULT_OK, the check below returns right after this block.
            String typename = data.getStringExtra("typename");
            typenameid = data.getIntExtra("typeid", 0);
            mTxtChooseType.setText(typename);
        }


        // A cancelled camera or gallery result changes nothing, so the previously chosen cover is
        // kept.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        switch (requestCode) {
            case REQUEST_CODE_TAKING_PHOTO:
                // Below API 22 crema takes the bitmap from the result intent; from API 22 on it is
                // read from imageUri.
                if (Build.VERSION.SDK_INT < 22) {
                    bitmap = crema.dealTakePhotoWithoutZoomLivephoto(mImgPhotoshow, data);
                    Bitmap zoomBitmap = ImageCacheUtil.getResizedBitmap(bitmap, null, getActivity(), null, 1000, false);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(zoomBitmap);
                    mImgPhotoshow.setBackground(bitmapDrawable);
                    //图片选择成功后转成文件

                    mImgPhotoChosse.setVisibility(View.INVISIBLE);

                    Context context = MyApplication.getContextObject();
                    // Every camera result overwrites the same bbbb.jpg in the cache directory.
                    file = new File(context.getCacheDir().getPath() + "/bbbb.jpg");

                    BufferedOutputStream bos;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(file));
                        // Quality 100 keeps the most detail that JPEG compression allows.
                        zoomBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } else {
                    // The camera returns no bitmap here, so the image is read from the
                    // FileProvider uri that takePhoto passed to it.
                    Bitmap zoomBitmap = ImageCacheUtil.getResizedBitmap(null, null, getActivity(), this.imageUri, 1000, false);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(zoomBitmap);
                    mImgPhotoshow.setBackground(bitmapDrawable);
                    //图片选择成功后转成文件

                    mImgPhotoChosse.setVisibility(View.INVISIBLE);

                    Context context = MyApplication.getContextObject();
                    file = new File(context.getCacheDir().getPath() + "/bbbb.jpg");


                    BufferedOutputStream bos;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(file));
                        zoomBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        bos.flush();
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                break;

            case REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL:

                //图片选择成功直接显示
                Bitmap zoomBitmaps = ImageCacheUtil.getResizedBitmap(null, null, getActivity(), data.getData(), 1000, false);
                BitmapDrawable bitmapDrawables = new BitmapDrawable(zoomBitmaps);
                mImgPhotoshow.setBackground(bitmapDrawables);
                //图片选择成功后转成文件
                mImgPhotoChosse.setVisibility(View.INVISIBLE);


                Context contexts = MyApplication.getContextObject();
                // Gallery covers overwrite a separate fixed file, aaaa.jpg.
                file = new File(contexts.getCacheDir().getPath() + "/" + "aaaa.jpg");
                Uri uri = Uri.fromFile(file);
                BufferedOutputStream boss;
                try {
                    boss = new BufferedOutputStream(new FileOutputStream(file));
                    zoomBitmaps.compress(Bitmap.CompressFormat.JPEG, 100, boss);
                    boss.flush();
                    boss.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Builds a crop intent that asks for a square image of size × size, returned in the result
     * data, under request code 111.
     */
    private void startPhotoZoom(Uri uri, int size) {

        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);

        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", size);

        intent.putExtra("outputY", size);

        intent.putExtra("scale", true);

        intent.putExtra("return-data", true);

        startActivityForResult(intent, 111);

    }

    /**
     * Runs whenever the loading dialog from startLive is dismissed, and cancels the room request
     * held in cancelable.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        cancelable.cancel();
    }
}
