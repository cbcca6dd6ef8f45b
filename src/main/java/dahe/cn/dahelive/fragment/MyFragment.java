/*
 * Shows the user's profile screen: it reads login, role and audit state from the
 * "user_information" preferences when the view is created and again on every resume, and uses them
 * to choose which header content and live-stream entries are visible. A single annotated click
 * handler routes taps to login, profile, reservation, live, short-video record and upload screens,
 * and sends most of them to login first while logged out. Activity results handle a login return
 * (request 1089 with result 1056) and a cropped head photo (request 230). The photo is written to
 * a cache JPEG and posted as multipart; on success the returned head URL is stored and a blurred
 * copy becomes the header background. That blurred drawable is kept in headdrawa and shared by
 * both loading paths, and a pending upload is cancelled from onDismiss.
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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import dahe.cn.dahelive.MyApplication;
import dahe.cn.dahelive.R;
import dahe.cn.dahelive.adapter.MyliveAdapter;
import dahe.cn.dahelive.constant.DHConstants;
import dahe.cn.dahelive.model.MyLiveHistoryModel;
import dahe.cn.dahelive.smallvideo.shortvideo.choose.TCVideoChooseActivity;
import dahe.cn.dahelive.smallvideo.videorecord.TCVideoRecordActivity;
import dahe.cn.dahelive.tools.BitmapUtils;
import dahe.cn.dahelive.tools.CremaTool;
import dahe.cn.dahelive.tools.ImageCacheUtil;
import dahe.cn.dahelive.tools.MySystemTool;
import dahe.cn.dahelive.tools.SaveSharedData;
import dahe.cn.dahelive.tools.ScreenUtils;
import dahe.cn.dahelive.tools.WeiboDialogUtils;
import dahe.cn.dahelive.ui.ApplyLiveActivity;
import dahe.cn.dahelive.ui.LandingActivity;
import dahe.cn.dahelive.ui.MainPageDialog;
import dahe.cn.dahelive.ui.MyLiveActivity;
import dahe.cn.dahelive.ui.ReplaceUserDataActivity;
import dahe.cn.dahelive.ui.ReservationActivity;
import dahe.cn.dahelive.ui.SettingActivity;
import dahe.cn.dahelive.ui.StartLiveActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_my)
public class MyFragment extends Fragment implements DialogInterface.OnDismissListener {

    @ViewInject(R.id.tv_my_live)
    LinearLayout tvMyLive;//直播
    @ViewInject(R.id.tv_my_shortvideo)
    LinearLayout tvMyShortVideo;//拍摄
    @ViewInject(R.id.tv_my_shortvideo_upload)
    LinearLayout tvMyShortvideoUpload;//上传

    /**
     * Header container; it gets status-bar top padding, is enabled as a login tap target only
     * while logged out, and shows either the theme color or the blurred head image.
     */
    @ViewInject(R.id.fram_my_rela_headbackgroud)
    RelativeLayout mRelaHeadBackgroud;

    @ViewInject(R.id.fram_my_txt_apply_live)
    TextView mTxtApplyLive;

    @ViewInject(R.id.fram_my_img_live_log)
    ImageView mImgLivelog;

    @ViewInject(R.id.fram_my_Lineargroup_mylive)
    LinearLayout mLgroupMylive;

    @ViewInject(R.id.fram_my_Lineargroup_reservation)
    LinearLayout mLgroupReservation;

    @ViewInject(R.id.fram_my_txt_landing)
    TextView mTextland;

    /**
     * Laid out as a single horizontal row; its adapter is only ever set by post.
     */
    @ViewInject(R.id.fram_my_rcv_mylive)
    private RecyclerView mRcyMyLive;

    /**
     * Loaded with the same head URL as mImgHead mainly so its load callback receives a drawable
     * that can be blurred for the header.
     */
    @ViewInject(R.id.fram_my_img_langing_headbg)
    ImageView mImgHeadbg;

    @ViewInject(R.id.fram_my_img_langing_head)
    ImageView mImgHead;

    @ViewInject(R.id.fram_my_txt_usersign)
    TextView mTextUserSignature;

    /**
     * Circular, cropped, 200x200 and fading in; built in onViewCreated, so setheadimg and headpost
     * depend on that having run.
     */
    ImageOptions options;

    private MyliveAdapter mAdapterMylive;

    /**
     * Mirrors the "landingstate" preference; onClick declares a local of the same name and reads
     * this field explicitly as this.landingstate.
     */
    int landingstate = 0;

    /**
     * Assigned in onViewCreated; onResume and isplaylive read it, and headpost reassigns it to the
     * same-named preferences opened through the application context.
     */
    private SharedPreferences shared;

    private SaveSharedData saveSharedData;

    /**
     * Refreshed from preferences on view creation and each resume; an empty head string selects a
     * default drawable, and userid is embedded in the upload JSON.
     */
    String userid, userheadimg;

    private Dialog mWeiboDialog;

    /**
     * Used only by request 222 below API 24 to take the photo out of the returned intent.
     */
    private CremaTool crema = new CremaTool();

    /**
     * Photo source for request code 3 and, on API 24 and above, for request 222.
     */
    private Uri imageUri;

    /**
     * A result with this code is accepted and ignored; cropRawPhoto asks for its result under 230
     * instead.
     */
    private static final int REQUEST_CODE_CUT_PHOTO = 5;

    // 选择本地图片
    private static final int REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL = 4;

    /**
     * applyDimension multiplies by the display density and the cast truncates: 10dp at density 3.0
     * gives 30px, and 10dp at 1.5 gives 15px.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * A third of the screen width after 10dp is removed, passed to MyliveAdapter as the item
     * width.
     */
    int scrWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = x.view().inject(this, inflater, container);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before any preference read, because onResume also uses it to get the signature.
        saveSharedData = new SaveSharedData();

        // Top padding equal to the status bar height pushes the header content below the status
        // bar area.
        mRelaHeadBackgroud.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()), 0, 0);

        // The same preference file name is opened again through the application context in onClick
        // and headpost, so all three read the same values.
        shared = getActivity().getSharedPreferences("user_information", Context.MODE_PRIVATE);
        // A missing key counts as logged out.
        landingstate = shared.getInt("landingstate", DHConstants.LANDING_NO);

        String username = shared.getString("user_name", "");
        // The signature comes through the SaveSharedData helper rather than from shared.
        String usersign = saveSharedData.getSharedPreferenceString("user_title");
        userid = shared.getString("user_id", "");
        userheadimg = shared.getString("user_head", "");
        int user_roles = shared.getInt("user_roles", 94846);

        options = new ImageOptions.Builder()
                //设置图片淡入效果
                .setFadeIn(true)
                //是否获取圆形图
                .setCircular(true).setCrop(true)
                .setSize(200, 200)
                .build();

        WindowManager wm = getActivity().getWindowManager();
        int wid = wm.getDefaultDisplay().getWidth();
        // Example: a 1080px-wide screen at density 3.0 gives 1080 - 30 = 1050, so scrWidth becomes
        // 350.
        wid = wid - dp2px(getContext(), 10);
        scrWidth = wid / 3;
        mRcyMyLive.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        // The default 12 matches neither branch below, so a missing value leaves the layout's own
        // visibility.
        int audit_state = shared.getInt("audit_state", 12);

        // State 2 swaps the apply text for the live logo and the "my live" group; state 1 does the
        // reverse.
        if (audit_state == 2) {
            mTxtApplyLive.setVisibility(View.GONE);
            mImgLivelog.setVisibility(View.VISIBLE);
            mLgroupMylive.setVisibility(View.VISIBLE);
        } else if (audit_state == 1) {
            mTxtApplyLive.setVisibility(View.VISIBLE);
            mImgLivelog.setVisibility(View.GONE);
            mLgroupMylive.setVisibility(View.GONE);
        }

        // Logged-in users always see the apply text, which overrides the GONE set for state 2 just
        // above.
        if (landingstate == DHConstants.LANDING_SUCCESS) {

            mTxtApplyLive.setVisibility(View.VISIBLE);

            // An empty stored URL falls back to R.drawable.head here, while setheadimg and
            // onResume fall back to my_head.
            if (userheadimg.equals("")) {
                mImgHead.setImageResource(R.drawable.head);
            } else {
                x.image().bind(mImgHead, userheadimg, options);
            }

            mTextland.setText(username);
            mTextUserSignature.setText(usersign);
            // Disabling the header stops its click from opening the login screen once logged in.
            mRelaHeadBackgroud.setEnabled(false);
        } else {
            mRelaHeadBackgroud.setBackgroundResource(R.color.colorTheme);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onResume() {
        super.onResume();

        int audit_state = shared.getInt("audit_state", 12);
        landingstate = shared.getInt("landingstate", DHConstants.LANDING_NO);
        // A missing role reads as 3, which falls to the final branch and hides the apply text.
        int user_roles = shared.getInt("user_roles", 3);
        userheadimg = shared.getString("user_head", "");
        userid = shared.getString("user_id", "");
        String username = shared.getString("user_name", "");
        String usersign = saveSharedData.getSharedPreferenceString("user_title");

        // Role 1 with audit 2 shows the live entry; role 1 with audit 1 shows the apply text as
        // under review; role 1 with any other audit value leaves the views as they were.
        if (user_roles == 1) {
            if (audit_state == 2) {
                mTxtApplyLive.setVisibility(View.GONE);
                mImgLivelog.setVisibility(View.VISIBLE);
                mLgroupMylive.setVisibility(View.VISIBLE);
            } else if (audit_state == 1) {
                mTxtApplyLive.setVisibility(View.VISIBLE);
                mImgLivelog.setVisibility(View.GONE);
                mLgroupMylive.setVisibility(View.GONE);
                mTxtApplyLive.setText("审核中");
            }
        } else if (user_roles == 2) {
            mTxtApplyLive.setVisibility(View.VISIBLE);
            mTxtApplyLive.setText("申请认证");

        } else {
            mTxtApplyLive.setVisibility(View.GONE);
        }


        // Being logged out overrides the role rules: the apply text, logo and live group are
        // hidden, the name becomes the click-to-login string, and the header is enabled as a login
        // button.
        if (landingstate == DHConstants.LANDING_NO) {
            mRelaHeadBackgroud.setBackgroundResource(R.color.colorTheme);
            mTxtApplyLive.setVisibility(View.GONE);
            if (!userheadimg.equals("")) {
                mImgHead.setImageResource(R.drawable.my_head);
            }
            mTextland.setText(R.string.click_landing);
            mTextUserSignature.setText("");
            mImgLivelog.setVisibility(View.GONE);
            mLgroupMylive.setVisibility(View.GONE);
            // This unconditional reset means the avatar ends on my_head whatever URL is stored.
            mImgHead.setImageResource(R.drawable.my_head);

            mRelaHeadBackgroud.setEnabled(true);
            MySystemTool.out("*********222***********************");
        } else {
            mTextland.setText(username);
            mTextUserSignature.setText(usersign);
            setheadimg();
            mRelaHeadBackgroud.setEnabled(false);
        }
    }

    /**
     * An empty URL shows my_head and nothing else. Otherwise a blurred drawable kept from an
     * earlier load is shown at once if logged in, then the circular avatar and a second copy are
     * loaded; on success the copy's bitmap is blurred and set as the header background. Load
     * errors keep the current background.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void setheadimg() {
        if (userheadimg.equals("")) {
            mImgHead.setImageResource(R.drawable.my_head);
        } else {
            if (headdrawa != null && landingstate == DHConstants.LANDING_SUCCESS) {
                mRelaHeadBackgroud.setBackground(headdrawa);
            }
            x.image().bind(mImgHead, userheadimg, options);
            x.image().bind(mImgHeadbg, userheadimg, new Callback.CommonCallback<Drawable>() {

                @Override
                public void onSuccess(Drawable result) {
                    // The cast needs xUtils to deliver a bitmap-backed drawable; another drawable
                    // type would throw ClassCastException.
                    BitmapDrawable dra = (BitmapDrawable) result;
                    Bitmap originBitmap = dra.getBitmap();
                    Bitmap blurBitmap = BitmapUtils.doBlur(originBitmap, 50, false);
                    Drawable newDra = new BitmapDrawable(blurBitmap);
                    mRelaHeadBackgroud.setBackground(newDra);
                    // Kept so the next setheadimg while logged in can show the blurred header
                    // before the new load finishes.
                    headdrawa = newDra;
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
    }

    /**
     * The landingstate parameter comes from onClick's fresh preference read, not the field.
     * Logged-out users go to login. Audit 0, which is also the default here, opens a verification
     * prompt; audit 1 opens a view-result prompt; any other value, including 2, starts
     * StartLiveActivity directly.
     */
    private void isplaylive(Context context, int landingstate) {

        int user_roles = shared.getInt("user_roles", 3);
        int audit_state = shared.getInt("audit_state", 0);
        if (user_roles == 1) {
            // For role 1 the key "boolean" is set to 1; commit writes it synchronously before any
            // screen below is started.
            SharedPreferences.Editor editor = shared.edit();
            editor.putInt("boolean", 1);
            editor.commit();
        }
        if (landingstate == DHConstants.LANDING_NO) {
            context.startActivity(new Intent(context, LandingActivity.class));
        } else {
            if (audit_state == 0) {
                // tv_exit acts as the confirm button and opens ApplyLiveActivity; tv_cancel only
                // dismisses.
                final MainPageDialog maindiat = new MainPageDialog(context, "请实名认证后再发起直播", "认证");
                maindiat.show();
                // The buttons are looked up after show(), by which point the dialog has built its
                // content view.
                maindiat.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ApplyLiveActivity.class));
                        maindiat.dismiss();
                    }
                });
                maindiat.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        maindiat.dismiss();
                    }
                });
            } else if (audit_state == 1) {
                // The view-result prompt also sends its confirm button to ApplyLiveActivity.
                final MainPageDialog maindiat = new MainPageDialog(context, "查看认证结果", "查看");
                maindiat.show();
                maindiat.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, ApplyLiveActivity.class));
                        maindiat.dismiss();
                    }
                });
                maindiat.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        maindiat.dismiss();
                    }
                });
            } else {
                context.startActivity(new Intent(context, StartLiveActivity.class));
            }
        }
    }

    /**
     * xUtils registers this private method for every listed id during injection, so one switch
     * handles all these taps.
     */
    @Event(value = {R.id.fram_my_txt_apply_live, R.id.fram_my_img_langing_head, R.id.fram_my_Lineargroup_reservation,
            R.id.fram_my_Lineargroup_mylive, R.id.fram_my_rela_headbackgroud, R.id.fram_my_linear_setting, R.id
            .tv_my_shortvideo, R.id.tv_my_live, R.id.tv_my_shortvideo_upload})
    private void onClick(View v) {
        // Only the two short-video rows and the live row read login state fresh from the
        // application-context preferences; every other case here uses the field.
        int landingstate= DHConstants.LANDING_NO;
        if (v.getId() == R.id.tv_my_shortvideo || v.getId() == R.id.tv_my_live || v.getId() == R.id
                .tv_my_shortvideo_upload){
            SharedPreferences shardPrefs = MyApplication.getContextObject().getSharedPreferences("user_information",
                    Context.MODE_PRIVATE);
             landingstate = shardPrefs.getInt("landingstate", DHConstants.LANDING_NO);
        }

        switch (v.getId()) {
            case R.id.fram_my_txt_apply_live:
                // Started through the activity, so result 1059 reaches the activity's
                // onActivityResult, not this fragment's.
                getActivity().startActivityForResult(new Intent(getActivity(), ApplyLiveActivity.class), 1059);
                break;
            case R.id.fram_my_img_langing_head:
                // The head image opens login for result 1089 while logged out, and the profile
                // editor otherwise.
                if (this.landingstate == DHConstants.LANDING_NO) {
                    startActivityForResult(new Intent(getActivity(), LandingActivity.class), 1089);
                } else {
                    startActivity(new Intent(getActivity(), ReplaceUserDataActivity.class));
                }
                break;
            case R.id.fram_my_Lineargroup_reservation:
                startActivity(new Intent(getActivity(), ReservationActivity.class));
                break;
            case R.id.fram_my_Lineargroup_mylive:
                startActivity(new Intent(getActivity(), MyLiveActivity.class));
                break;
            case R.id.fram_my_rela_headbackgroud:
                // Reachable only while the header is enabled, which onResume allows only while
                // logged out.
                startActivityForResult(new Intent(getActivity(), LandingActivity.class), 1089);
                break;
            case R.id.fram_my_linear_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_my_live: //启动直播
                isplaylive(getActivity(), landingstate);
                break;
            case R.id.tv_my_shortvideo: //拍摄
                if (landingstate == DHConstants.LANDING_NO) {
                    getActivity().startActivity(new Intent(getActivity(), LandingActivity.class));
                } else {
                    // The record path stores 1000 and the upload path below stores 2000 through
                    // SaveSharedData before opening their screens.
                    new SaveSharedData().setUploadShortVideoState(1000);
                    getActivity().startActivity(new Intent(getActivity(), TCVideoRecordActivity.class));
                }

                break;
            case R.id.tv_my_shortvideo_upload: //上传
                if (landingstate == DHConstants.LANDING_NO) {
                    getActivity().startActivity(new Intent(getActivity(), LandingActivity.class));
                } else {
                    new SaveSharedData().setUploadShortVideoState(2000);
                    getActivity().startActivity(new Intent(getActivity(), TCVideoChooseActivity.class));
                }
                break;
        }
    }

    /**
     * Asks for page 0 of the user's live history with the sign and a JSON data string as query
     * parameters. A response whose "state" is non-zero is parsed by Gson into MyLiveHistoryModel
     * and shown through a new adapter sized by scrWidth; state 0 leaves the list unchanged, and
     * JSON errors are only printed.
     */
    private void post(String user_id) {
        String url = "http://api.example:80/live_ssm/approom/getmylive.do";
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        // For user_id 42 this builds {"user_id":"42","page_index":0}.
        String data = "{\"user_id\":\"" + user_id + "\",\"page_index\":0}";
        params.addQueryStringParameter("data", data);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int state = object.getInt("state");
                    if (state != 0) {
                        Gson gson = new Gson();
                        MyLiveHistoryModel model = gson.fromJson(result, MyLiveHistoryModel.class);
                        List<MyLiveHistoryModel.DataArray> listmodel = model.getData();
                        mAdapterMylive = new MyliveAdapter(getContext(), listmodel, scrWidth);
                        mRcyMyLive.setAdapter(mAdapterMylive);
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

    /**
     * Handle of the most recent head upload; onDismiss uses it to cancel.
     */
    Callback.Cancelable cancelable;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // After a login return the name comes from the "username" extra, and the header is reset
        // to the theme color before setheadimg may replace it.
        if (requestCode == 1089 && resultCode == 1056) {
            String username = data.getStringExtra("username");
            mTextland.setText(username);
            mRelaHeadBackgroud.setBackgroundResource(R.color.colorTheme);
            setheadimg();
            mTxtApplyLive.setVisibility(View.VISIBLE);
            mRelaHeadBackgroud.setEnabled(false);
            mRcyMyLive.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                // Camera result: the photo at imageUri goes to the cropper, whose result returns
                // as 230.
                case REQUEST_CODE_TAKING_PHOTO:
                    cropRawPhoto(imageUri);
                    break;
                // Gallery result: the picked content Uri goes to the same cropper.
                case REQUEST_CODE_SELECT_PHOTO_FROM_LOCAL:
                    cropRawPhoto(data.getData());
                    break;
                case REQUEST_CODE_CUT_PHOTO:
                    break;
                // Crop result: with "return-data" set, the 150x150 bitmap arrives inline as the
                // "data" extra. It is shown, written as a quality-100 JPEG to headpic.jpg in the
                // cache, and only after a successful write uploaded by headpost.
                case 230:
                    Bundle extras = data.getExtras();
                    Bitmap bitmap = extras.getParcelable("data");
                    Drawable drawable = new BitmapDrawable(null, bitmap);
                    mImgHead.setImageBitmap(bitmap);

                    // Stored in the field because headpost reads the file to upload from there.
                    file = new File(MyApplication.getContextObject().getCacheDir().getPath() + "/headpic.jpg");
                    try {
                        BufferedOutputStream fbs = new BufferedOutputStream(new FileOutputStream(file));
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fbs);
                        fbs.flush();
                        fbs.close();
                        String url = "http://api.example:80/live_ssm/appuser/updatehead.do";
                        String taskdata = "{\"user_id\":\"" + userid + "\"}";
                        headpost(url, taskdata);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;
                // Below API 24 the photo is read from the returned intent, otherwise from
                // imageUri; either way it is resized with 1000 and written to bbbb.jpg in the
                // cache, and this branch uploads nothing.
                case 222:
                    Bitmap bitmapss;
                    // Android 7.0 以下从 Intent 取图，以上从 imageUri 读取
                    if (android.os.Build.VERSION.SDK_INT < 24) {
                        bitmapss = ImageCacheUtil.getResizedBitmap(crema.dealTakePhotoWithoutZoomLivephoto(mImgHead,
                                data), null, getActivity(), null, 1000, false);
                    } else {
                        Bitmap bitmap2 = ImageCacheUtil.getResizedBitmap(null, null, getActivity(), imageUri, 1000,
                                false);
                        bitmapss = bitmap2;
                    }
                    Drawable drawables = new BitmapDrawable(bitmapss);
                    file = new File(MyApplication.getContextObject().getCacheDir().getPath() + "/bbbb.jpg");

                    try {
                        BufferedOutputStream fbs = new BufferedOutputStream(new FileOutputStream(file));
                        bitmapss.compress(Bitmap.CompressFormat.JPEG, 100, fbs);
                        fbs.flush();
                        fbs.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    break;
            }
        }
    }

    /**
     * Sends sign and data as query parameters and the field file as the multipart body, so file
     * must already hold the image. On success the response's "data" string is taken as the new
     * head URL: it is stored, bound to the avatar, and blurred into the header as in setheadimg.
     * On failure the dialog is closed and a retry toast is shown.
     */
    private void headpost(String url, String data) {
        final RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        params.addQueryStringParameter("sign", DHConstants.SIGN);
        params.addQueryStringParameter("data", data);
        params.addBodyParameter("file", file);
        cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Reopening by the same name through the application context gives the same
                    // "user_information" store the rest of the fragment reads.
                    shared = MyApplication.getContextObject().getSharedPreferences("user_information", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = shared.edit();
                    String headimgurl = object.getString("data");
                    editor.putString("user_head", headimgurl);
                    // commit writes synchronously, so a later onResume reads the new "user_head".
                    editor.commit();
                    x.image().bind(mImgHead, object.getString("data"), options);
                    x.image().bind(mImgHeadbg, object.getString("data"), new Callback.CommonCallback<Drawable>() {

                        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                        @Override
                        public void onSuccess(Drawable result) {
                            BitmapDrawable dra = (BitmapDrawable) result;
                            Bitmap originBitmap = dra.getBitmap();
                            Bitmap blurBitmap = BitmapUtils.doBlur(originBitmap, 50, false);
                            Drawable newDra = new BitmapDrawable(blurBitmap);
                            mRelaHeadBackgroud.setBackground(newDra);
                            // Updating the shared blurred drawable lets setheadimg reuse the new
                            // image on the next resume.
                            headdrawa = newDra;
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
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(MyApplication.getContextObject(), "上传头像失败，请重新尝试！",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onFinished() {
            }

        });
    }

    /**
     * Latest image written for upload; assigned in onActivityResult and read by headpost.
     */
    File file;

    /**
     * 进行裁剪
     *
     * @param uri
     */
    public void cropRawPhoto(Uri uri) {

        Intent intent = new Intent("com.android.camera.action.CROP");

        //设置Uri访问权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        intent.setDataAndType(uri, "image/*");

        //设置裁剪
        intent.putExtra("crop", "true");

        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX , outputY : 裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 230);
    }

    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    /**
     * Handled in onActivityResult by sending imageUri to the cropper.
     */
    private static final int REQUEST_CODE_TAKING_PHOTO = 3;

    private CharSequence[] mItems = {"拍照上传", "选择图片"};

    /**
     * Last blurred header drawable; null until a blur succeeds, then shared by setheadimg and the
     * upload callback.
     */
    private Drawable headdrawa;

    /**
     * cancelable is null until headpost runs, so nothing is cancelled before the first upload.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // 只有上传头像后才有可取消的请求
        if (cancelable != null) {
            cancelable.cancel();
        }
    }
}
