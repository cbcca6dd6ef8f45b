/*
 * Lets the user edit their nickname, signature and avatar, starting from values read from shared
 * preferences. Tapping the avatar opens a chooser that leads to the camera (request 3) or the
 * gallery (request 4). Either result goes to the system crop activity (request 5), whose returned
 * bitmap is shown and written to a cache JPEG held in the file field. Saving posts the user id,
 * nickname and signature as a JSON query parameter, with that JPEG as a multipart body part. When
 * the response state is 1, it writes the new values back to preferences and closes the screen.
 */
package dahe.cn.dahelive.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import dahe.cn.dahelive.BaseBlackActivity;
import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.tools.CremaTool;
import dahe.cn.dahelive.view.video.tools.DateUtils;
import dahe.cn.dahelive.tools.FileUtils;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.RandomUtil;
import dahe.cn.dahelive.tools.SaveSharedData;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 编辑用户资料
 *
 */

public class ReplaceUserDataActivity extends BaseBlackActivity {
    //编辑用户界面
    @ViewInject(R.id.replaceuserdata_img_choosehead)
    ImageView mImgChoosehead;

   @ViewInject(R.id.replaceuserdata_edt_nickname)
    EditText mEdtNickName;

    @ViewInject(R.id.replaceuserdata_edt_usersignature)
    EditText mEdtUserSignature;

    //初始化相关信息
    private SaveSharedData saveSharedData;
    String usernickname;
    String usersignature;
    String userheadimg;
    /**
     * These four values are loaded from preferences in onCreate, and userid is sent with every
     * save.
     */
    String userid;
    /**
     * Cropped avatar saved by the request-5 branch of onActivityResult. It stays unset until a
     * crop returns, and post uploads whatever it holds at that moment.
     */
    File file;
    /**
     * Display options for the avatar: round, cropped to 300 by 300, with a fade-in. They are
     * reused when the saved crop is bound.
     */
    ImageOptions options;//图片显示选项
    private CremaTool crema = new CremaTool();
    /**
     * Chooser entries: index 0 takes a photo and index 1 picks from the gallery, matching the
     * which checks in clickTakePhoto.
     */
    private CharSequence[] mItems = {"拍照上传", "选择图片"};
    /**
     * Output location of the camera shot, kept in a field because the request-3 result is read
     * from here rather than from the returned intent.
     */
    private Uri imageUri;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replaceuserdata);
        // Binds the ViewInject fields and the Event click handler. It must follow setContentView
        // so the views already exist.
        x.view().inject(this);
        saveSharedData=new SaveSharedData();
        userid = saveSharedData.getSharedPreferenceString("user_id");
        userheadimg = saveSharedData.getSharedPreferenceString("user_head");
        usernickname = saveSharedData.getSharedPreferenceString("user_name");
        usersignature = saveSharedData.getSharedPreferenceString("user_title");
        options = new ImageOptions.Builder()
                .setFadeIn(true)//淡入
                .setCircular(true)
                .setCrop(true)
                .setSize(300,300)
                .build();
        //如果头像为空，使用默认图标
        if (userheadimg.equals("")) {
            mImgChoosehead.setImageResource(R.drawable.head);
        } else {
            x.image().bind(mImgChoosehead, userheadimg, options);
        }

        if (usernickname!=null&&!usernickname.equals("")){
            mEdtNickName.setText(usernickname);
            // Moves the cursor to the end of the prefilled nickname.
            mEdtNickName.setSelection(usernickname.length());
        }

        if (usersignature!=null&&!usersignature.equals("")){
            mEdtUserSignature.setText(usersignature);
        }

    }

    @Event({R.id.replaceuserdata_img_back, R.id.replaceuserdata_txt_savedata,R.id.replaceuserdata_img_choosehead})
   private void onClick(View v){
        switch (v.getId()){
            case R.id.replaceuserdata_img_back:
               finish();
                break;
            case R.id.replaceuserdata_txt_savedata:
                System.out.println("=------==------userid"+userid);
                // Sends the current text of both fields exactly as typed, including empty strings.
                post(mEdtNickName.getText().toString(),mEdtUserSignature.getText().toString());
                break;
            case R.id.replaceuserdata_img_choosehead:
                clickTakePhoto();
                break;

        }
    }

    /**
     * 保存个人信息
     * @param name
     * @param sing
     */
    private void post(final String name,final String sing){
        // Only the nickname and signature go through JSONObject.quote, which adds the surrounding
        // quotes and escapes characters such as quotes and backslashes. For a name a"b the
        // fragment becomes "user_nickname":"a\"b". The user id is placed between literal quotes as
        // it is.
        String json="{\"user_id\":\""+userid+"\",\"user_nickname\":"+JSONObject.quote(name)+",\"user_title\":"+JSONObject.quote(sing)+"}";
        RequestParams params=new RequestParams("http://api.example:80/dahelive_ssm/appuser/updatetwo?");
        // Multipart lets the avatar file travel as a body part while sign and data go in the query
        // string.
        params.setMultipart(true);//文件上传时添加
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data",json);
        params.addBodyParameter("userHead",file);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MySystemTool.out("成功啦"+result);
                try {
                    JSONObject jsObject=new JSONObject(result);
                    int state=jsObject.getInt("state");
                    // Any other state leaves the screen open and shows nothing.
                    if (state==1){
                        // The data field of the response is stored as the new avatar location,
                        // replacing user_head.
                        String successstring =jsObject.getString("data");
                        saveSharedData.setSharedPreferenceString("user_name",name);//账号昵称
                        saveSharedData.setSharedPreferenceString("user_title",sing);
                        saveSharedData.setSharedPreferenceString("user_head",successstring);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures are only logged; the screen stays as it is.
                MySystemTool.out("请求异常"+ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                MySystemTool.out("取消请求");
            }

            @Override
            public void onFinished() {
                MySystemTool.out("请求完成");
            }
        });
    }



    /**
     * 拍照上传
     */
    private void clickTakePhoto() {
        // Runtime permissions apply from API 23 on, so older versions skip the check.
        if (Build.VERSION.SDK_INT > 22) {
            if ((ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)){
                // The request is asynchronous, and the chooser below is shown right away without
                // waiting for the answer.
                ActivityCompat.requestPermissions(ReplaceUserDataActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO}, 0);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ReplaceUserDataActivity.this);
        builder.setTitle("提示").setItems(mItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Below API 24 a plain file URI is handed to the camera app. From 24 on, the
                    // else branch shares the file through a FileProvider content URI instead.
                    if (Build.VERSION.SDK_INT<24){
                        String path = UUID.randomUUID().toString();
                        Intent intent=new Intent();
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 指定存放拍摄照片的位置
                        String uri = FileUtils.getStorageDirectory() + path;
                        // A UUID name gives each shot its own file under the directory returned by
                        // FileUtils.
                        File cameraFile = new File(uri + ".jpg");
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                        imageUri= Uri.fromFile(cameraFile);
                        startActivityForResult(intent, 3);
                    }else {
                        File outputImage = new File(Environment.getExternalStorageDirectory(),"/temp/"+System.currentTimeMillis() + ".jpg");
                        if (!outputImage.getParentFile().exists()) {
                            // The camera app writes into this file, so the temp folder is created
                            // first.
                            outputImage.getParentFile().mkdirs();
                        }
                        // The authority string must match a provider declared for the app, or
                        // getUriForFile throws.
                        imageUri = FileProvider.getUriForFile(ReplaceUserDataActivity.this, "dahe.cn.dahelive", outputImage);
                        Intent intent = new Intent();
                        // Grants the receiving camera app access to the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                        startActivityForResult(intent, 3);
                    }

                } else if (which == 1) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                                   MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
                    // The gallery result comes back as a content URI in the returned intent's
                    // data, which the request-4 branch reads.
                    startActivityForResult(intent,4);
                }
            }
        });
        builder.create().show();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of any request are ignored.
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 3:
                    // The camera result carries no URI, so the one stored before launch is
                    // cropped.
                    cropRawPhoto(imageUri);
                    break;
                case 4:
                    cropRawPhoto(data.getData());
                    break;
                case 5:
                    Bundle bundle=data.getExtras();
                    // The crop was asked for with return-data true, so the bitmap arrives inside
                    // the extras under "data" rather than as a file.
                    Bitmap bitmap=bundle.getParcelable("data");
                    Drawable drawable = new BitmapDrawable(null,bitmap);
                    mImgChoosehead.setImageBitmap(bitmap);
                    //储存
                    String picpath=MyApplication.getContextObject().getCacheDir().getPath()+"/subscriptionheadpic"+ DateUtils.getDays()+ RandomUtil.getRandom6Num()+".jpg";
                    file=new File(picpath);
                    try {
                        BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(file));
                        // Quality 100 is the highest JPEG setting. The stream is flushed and
                        // closed before the image is bound from the path.
                        bitmap.compress(Bitmap.CompressFormat.JPEG,100,bos);
                        bos.flush();
                        bos.close();
                        // Binding from the saved path shows the avatar through the round options,
                        // replacing the raw bitmap set just above.
                        x.image().bind(mImgChoosehead,picpath,options);
                    } catch (IOException e) {
                        // A write failure is only logged, and the preview from setImageBitmap
                        // remains.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * 裁剪原始的图片
     */
    public void cropRawPhoto(Uri uri) {
        // The result of this crop action returns with request code 5.
        Intent intent = new Intent("com.android.camera.action.CROP");//构造裁切意图

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//赋予读权限

        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//赋予写权限

        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        // Equal aspect values force a square selection.
        intent.putExtra("aspectY", 1);

        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        // The output is scaled to 150 by 150 pixels, because the bitmap is returned inline rather
        // than as a file.
        intent.putExtra("outputY", 150);
        // Asks for the bitmap inside the result intent, which the request-5 branch of
        // onActivityResult reads.
        intent.putExtra("return-data", true);
       startActivityForResult(intent, 5);

    }
}
