/*
 * Activity form for applying to open a subscription account. The role extra sets the hints and the
 * validation messages. The channel type comes back from ChooseLiveTypeActivity, and the avatar
 * comes from the camera or the gallery, goes through the system crop screen, and is saved as a
 * JPEG in `file`. Submitting validates every field, serializes them with Gson, and forwards the
 * JSON, the avatar file and the role to UploadSubsctiptionIdentityActivity. When that screen
 * reports success, this one passes a result back to its caller and closes.
 */
package dahe.cn.dahelive.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dahe.cn.dahelive.BaseTransparentStatebarActivity;
import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.ApplySubscriptionModel;
import dahe.cn.dahelive.tools.CremaTool;
import dahe.cn.dahelive.view.video.tools.DateUtils;
import dahe.cn.dahelive.tools.FileUtils;
import dahe.cn.dahelive.tools.ImageCacheUtil;
import dahe.cn.dahelive.tools.RandomUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/*
 * 申请开通订阅号
 */
public class ApplySubscription extends BaseTransparentStatebarActivity {

    /**
     * These fields are filled by x.view().inject in onCreate and stay null until that call runs.
     */
    @ViewInject(R.id.applysubscription_txt_titleback)
    TextView mTxtTopTitle;
    @ViewInject(R.id.applysubscription_edt_name)
    EditText mEdtSubscName;
    @ViewInject(R.id.applysubscription_edt_introduction)
    EditText mEdtSubscIntroduction;
    @ViewInject(R.id.applysubscription_edt_identityname)
    EditText mEdtIdentityName;
    @ViewInject(R.id.applysubscription_edt_identityaddress)
    EditText mEdtIdentityAddress;
    @ViewInject(R.id.applysubscription_edt_identitynumber)
    EditText mEdtIdentityNumber;
    @ViewInject(R.id.applysubscription_linear_bg)
    LinearLayout mLinearBg;
    @ViewInject(R.id.applysubscription_edt_channelid)
    EditText mEdtChannelid;
    @ViewInject(R.id.applysubsecription_img_choosehead)
    ImageView mImgChoosehead;

    private SharedPreferences shared;
    private String user_id;
    /**
     * Set from the "typeid" extra of the type chooser's result. It stays 0 until a type is picked
     * and is sent as sub_channelid.
     */
    int typenameid;
    /**
     * Taken from the "role" extra, with 998 when it is absent. Only 1, 2 and 3 select hints and
     * role-specific messages.
     */
    private int role;


    private GsonBuilder builder;
    private Gson gson;
    /**
     * Circular 300x300 options used when the saved avatar file is bound back into mImgChoosehead.
     */
    ImageOptions options;

    /**
     * Avatar JPEG written in onActivityResult. initData refuses to submit while it is null, and it
     * travels to the next screen as a Serializable extra.
     */
    File file;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applysubscription);
        // Injection has to come before any view field is touched, such as the hint changes below.
        x.view().inject(this);
        builder = new GsonBuilder();
        gson = builder.create();

        options = new ImageOptions.Builder()
                .setFadeIn(true)
                .setCircular(true)
                .setCrop(true)
                .setSize(300, 300)
                .build();

        shared = getSharedPreferences("user_information", Context.MODE_PRIVATE);
        // Falls back to a fixed placeholder string when no id is stored, and that string is then
        // sent as user_id.
        user_id = shared.getString("user_id", "默认值");
        role = getIntent().getIntExtra("role", 998);
        // Role 1 keeps the layout's own hints, role 2 replaces two of them, and role 3 replaces
        // all three.
        if (role == 1) {

        } else if (role == 2) {
            //机构
            mEdtIdentityName.setHint("请输入机构名称");
            mEdtIdentityAddress.setHint("请输入机构地址");
        } else if (role == 3) {
            mEdtIdentityName.setHint("请输入姓名");
            mEdtIdentityAddress.setHint("请输入住址");
            mEdtIdentityNumber.setHint("请输入身份证号");
        }

    }

    /**
     * xUtils routes clicks on these four views here. The channel EditText acts as a button that
     * opens the type chooser instead of taking typed input.
     */
    @Event({R.id.applysubscription_txt_next, R.id.applysubscription_txt_titleback, R.id.applysubscription_edt_channelid, R.id.applysubsecription_img_choosehead})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.applysubscription_txt_next://提交按钮
                initData();
                break;
            case R.id.applysubscription_txt_titleback://返回按钮
                finish();
                break;
            case R.id.applysubscription_edt_channelid: //选择订阅号的类型
                Intent intent = new Intent(this, ChooseLiveTypeActivity.class);
                // Request code 1000 is matched in onActivityResult together with result code 10022
                // to read the chosen type.
                intent.putExtra("whichone", 887);
                startActivityForResult(intent, 1000);
                break;
            case R.id.applysubsecription_img_choosehead://选择头像

                clickTakePhoto();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, which shows a toast and sends
     * nothing. Emptiness checks come first, then the avatar, then the lengths. For example, a name
     * of "ab" passes the 2–5 rule and "abcdef" (6 chars) fails it.
     */
    private void initData() {
        if (mEdtChannelid.getText().toString().equals("")) {

            Toast.makeText(ApplySubscription.this, "请选择分类", Toast.LENGTH_SHORT).show();

        } else if (mEdtSubscName.getText().toString().equals("")) {

            Toast.makeText(ApplySubscription.this, "请填写订阅号名称", Toast.LENGTH_SHORT).show();

        } else if (mEdtSubscIntroduction.getText().toString().equals("")) {

            Toast.makeText(ApplySubscription.this, "请填写订阅号简介", Toast.LENGTH_SHORT).show();

        } else if (mEdtIdentityName.getText().toString().equals("")) {

            // The message depends on role. With a role outside 1–3 the empty field still blocks
            // submission, but no toast appears.
            if (role == 1) {
                Toast.makeText(ApplySubscription.this, "请填写企业名称", Toast.LENGTH_SHORT).show();

            } else if (role == 2) {
                Toast.makeText(ApplySubscription.this, "请填写机构名称", Toast.LENGTH_SHORT).show();
            } else if (role == 3) {
                Toast.makeText(ApplySubscription.this, "请填写名字", Toast.LENGTH_SHORT).show();
            }
        } else if (mEdtIdentityAddress.getText().toString().equals("")) {

            if (role == 1) {
                Toast.makeText(ApplySubscription.this, "请填写企业地址", Toast.LENGTH_SHORT).show();

            } else if (role == 2) {
                Toast.makeText(ApplySubscription.this, "请填写机构地址", Toast.LENGTH_SHORT).show();
            } else if (role == 3) {
                Toast.makeText(ApplySubscription.this, "请填写地址", Toast.LENGTH_SHORT).show();
            }

        } else if (mEdtIdentityNumber.getText().toString().equals("")) {

            if (role == 1) {
                Toast.makeText(ApplySubscription.this, "请填写组织机构代码号", Toast.LENGTH_SHORT).show();

            } else if (role == 2) {
                Toast.makeText(ApplySubscription.this, "请填写组织机构代码号", Toast.LENGTH_SHORT).show();
            } else if (role == 3) {
                Toast.makeText(ApplySubscription.this, "请填写身份证号码", Toast.LENGTH_SHORT).show();
            }
        } else if (file == null) {
            Toast.makeText(ApplySubscription.this, "请上传订阅号头像", Toast.LENGTH_SHORT).show();
        } else if (mEdtSubscName.getText().toString().length() < 2 || mEdtSubscName.getText().toString().length() > 5) {
            Toast.makeText(ApplySubscription.this, "订阅号名称2-5个字符", Toast.LENGTH_SHORT).show();
        } else if (mEdtSubscIntroduction.getText().toString().length() < 10 || mEdtSubscIntroduction.getText().toString().length() > 50) {
            Toast.makeText(ApplySubscription.this, "订阅号简介10-50个字符", Toast.LENGTH_SHORT).show();
        } else {

            // Every text field is copied as typed, with no trimming. The identity fields map to
            // company, address and orgcode whatever the role.
            ApplySubscriptionModel info = new ApplySubscriptionModel();
            info.setSub_channelid(typenameid);
            info.setSubscribe_name(mEdtSubscName.getText().toString());
            info.setSubscribe_desc(mEdtSubscIntroduction.getText().toString());
            info.setCompany(mEdtIdentityName.getText().toString());
            info.setAddress(mEdtIdentityAddress.getText().toString());
            info.setOrgcode(mEdtIdentityNumber.getText().toString());
            info.setRole(role);
            info.setUser_id(user_id);
            // The model is turned into a JSON string so it can travel as a plain String extra.
            String infoJson = gson.toJson(info, ApplySubscriptionModel.class);
            Intent intent = new Intent(this, UploadSubsctiptionIdentityActivity.class);
            intent.putExtra("headImgFile", file);
            intent.putExtra("data", infoJson);
            intent.putExtra("role", role);

            // Request code 556888 is matched in onActivityResult. Result code 1055556 from that
            // screen closes this one too.
            startActivityForResult(intent, 556888);
        }
    }

    /**
     * 拍照上传
     */

    private Uri imageUri;
    /**
     * These three codes separate the camera, gallery and crop results in onActivityResult.
     */
    private static final int REQUEST_CODE_TAKING_PHOTO = 3;                      //拍摄照片
    private static final int REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL = 4;           //从本地选择相片
    private static final int REQUEST_CODE_CUT_PHOTO = 5;                    //修剪界面
    private CremaTool crema = new CremaTool();
    /**
     * Item index 0 starts the camera branch and index 1 the gallery branch in the dialog below.
     */
    private CharSequence[] mItems = {"拍照上传", "选择图片"};

    /**
     * On API levels above 22 it asks for storage and record-audio permission when storage is not
     * granted. The source dialog is shown right away either way, without waiting for the
     * permission answer.
     */
    private void clickTakePhoto() {

        if (Build.VERSION.SDK_INT > 22) {
            //如果6.0以上，去获取读写权限和录音权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ApplySubscription.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 0 );
            }
        }


        //这里简单提供图片源选择的对话框.
        new AlertDialog.Builder(ApplySubscription.this)
                .setTitle("提示")
                .setItems(mItems, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            if (Build.VERSION.SDK_INT < 24) {
                                String name = UUID.randomUUID().toString();
                                //从相机拿照片
                                Intent intent = new Intent();
                                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                String dirPath = FileUtils.getStorageDirectory() + name;


                                File dira = new File(dirPath + ".jpg");

                                Uri uri = Uri.fromFile(dira);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                // The camera result does not carry the output path, so the Uri is
                                // kept here for onActivityResult to crop.
                                imageUri = Uri.fromFile(dira);
                                startActivityForResult(intent, REQUEST_CODE_TAKING_PHOTO);
                            } else {
                                //适应7.0

                                File outputImage = new File(Environment.getExternalStorageDirectory(),"/"+"temp/"+System.currentTimeMillis()+".jpg");
                                // The temp directory may not exist yet, and the camera cannot
                                // write into a missing folder.
                                if (!outputImage.getParentFile().exists()) {
                                    outputImage.getParentFile().mkdirs();
                                }

                                // The authority string must match a FileProvider declared for this
                                // app, or getUriForFile throws.
                                imageUri = FileProvider.getUriForFile(ApplySubscription.this,"dahe.cn.dahelive",outputImage);

                                Intent intent = new Intent();
                                // This grants the camera app access to the content Uri it is asked
                                // to write into.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                                startActivityForResult(intent, REQUEST_CODE_TAKING_PHOTO);
                            }
                        } else if (which == 1) {

                            //从相册中取

                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL);


                        }
                    }

                })
                .create()
                .show();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    // 这里是回调
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The three checks are separate ifs, not else-ifs, so every result is tested against all
        // of them.
        super.onActivityResult(requestCode, resultCode, data);

        // 获取选择类型返回
        if(requestCode == 1000 && resultCode == 10022){
            // The type name is only shown in the field. The numeric typeid is what gets submitted.
            String typename = data.getStringExtra("typename");
            typenameid = data.getIntExtra("typeid",0);
            mEdtChannelid.setText(typename);

        }
        // 提交成功关闭页面
        if (requestCode == 556888 && resultCode == 1055556) {
            // Result code 991056 tells the caller the application went through before this screen
            // closes.
            setResult(991056, new Intent());
            finish();
        }

        // Photo handling runs only on RESULT_OK, so a cancelled camera, picker or crop leaves
        // `file` and the avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {

            // 照片处理
            if (requestCode == REQUEST_CODE_TAKING_PHOTO) {
                // The camera branch crops the Uri saved before launch, while the gallery branch
                // crops the Uri returned in data.
                cropRawPhoto(imageUri);
            } else if (requestCode == REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL) {
                cropRawPhoto(data.getData());   // 选择好照片后直接跳去剪裁图片
            } else if (requestCode == REQUEST_CODE_CUT_PHOTO) {
                // 修剪好了从这里获取剪裁好的照片
                Bundle bundle = data.getExtras();
                // Because cropRawPhoto sets return-data to true, the cropped bitmap comes back
                // inline under the "data" extra.
                Bitmap bitmap = bundle.getParcelable("data");
                Drawable drawable=new BitmapDrawable(null,bitmap);
                mImgChoosehead.setImageBitmap(bitmap);
                //获取到图片
                String saveUrl = MyApplication.getContextObject().getCacheDir().getPath()+"/"+"subscriptionheadpic"+ DateUtils.getDays()+ RandomUtil.getRandom6Num()+".jpg";

                file = new File(saveUrl);
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    // The JPEG is written at quality 100. The stream is flushed and closed before
                    // the file is bound or submitted.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                    // The view is rebound from the saved file with the circular options, which
                    // replaces the square bitmap set just above.
                    x.image().bind(mImgChoosehead,saveUrl,options);

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 222) {
                // Below API 24 the bitmap is built through CremaTool from the result intent. From
                // API 24 on it is read from the saved imageUri. Either way it is resized with a
                // 1000 limit and written to a fixed cache file name, overwriting the previous one.
                Bitmap bitmap;
                if (Build.VERSION.SDK_INT<24) {
                    bitmap = ImageCacheUtil.getResizedBitmap(crema.dealTakePhotoWithoutZoomLivephoto(mImgChoosehead, data), null, this, null, 1000, false);
                } else {
                    //适应7.0的修改
                    bitmap = ImageCacheUtil.getResizedBitmap(null, null, this, imageUri, 1000, false);
                }
                Drawable drawable=new BitmapDrawable(bitmap);
                String saveUrl = MyApplication.getContextObject().getCacheDir().getPath()+"/bbbb.jpg";

                file = new File(saveUrl);
                try {
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                }catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    // 剪裁照片
    public void cropRawPhoto(Uri uri) {
        // The crop screen is asked for a 1:1, 150x150 result returned inline. The read and write
        // grants let it open FileProvider content Uris. Its result comes back under
        // REQUEST_CODE_CUT_PHOTO.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CODE_CUT_PHOTO);
    }

}
