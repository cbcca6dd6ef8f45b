/*
 * Shows a full-width dialog fragment pinned to the screen bottom that offers several entry points.
 * Two of them open DynamicsActivity with different type extras, two open HomeH5Activity pages with
 * the user id appended, one launches a WeChat mini program, and one only closes. onCreateView
 * inflates the layout, optionally desaturates it, and registers this fragment as the click
 * listener for each entry; onStart then styles the dialog window. Every handled branch of onClick
 * ends by dismissing, and the DynamicsActivity and web routes pass through the login interceptor
 * first.
 */
package dahe.cn.dahelive.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xaop.annotation.Intercept;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.view.activity.DynamicsActivity;
import dahe.cn.dahelive.view.activity.news.HomeH5Activity;

public class HomeAddDialog extends AppCompatDialogFragment implements View.OnClickListener {


    /**
     * getDialog() returns null when the fragment is not hosted as a dialog, and then no styling
     * happens. Otherwise the window gets a fully transparent background so only the layout's own
     * drawing shows, is anchored to the bottom, and is stretched to the screen width.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_add, container, false);
        // When the shared-preference flag isGray is true (it defaults to false), the whole view is
        // drawn through a hardware layer whose paint has saturation 0. This renders every child in
        // grayscale; without the flag, colors are left as they are.
        if (SPUtils.getInstance().getBoolean("isGray",false)) {
            Paint paint = new Paint();
            //添加灰色滤镜
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        initView(view);
        return view;
    }


    private void initView(View view){
        view.findViewById(R.id.tv_help).setOnClickListener(this);
        view.findViewById(R.id.tv_post).setOnClickListener(this);
        view.findViewById(R.id.img_delete).setOnClickListener(this);
        view.findViewById(R.id.img_lmt).setOnClickListener(this);
        view.findViewById(R.id.img_lmm).setOnClickListener(this);
        view.findViewById(R.id.img_xjz).setOnClickListener(this);

    }

    /**
     * The factory attaches an empty argument bundle, and nothing in this class reads arguments
     * back.
     */
    public static HomeAddDialog newInstance() {
        Bundle args = new Bundle();
        HomeAddDialog fragment = new HomeAddDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // tv_help and tv_post both open DynamicsActivity and differ only in the type extra, 2
        // versus 0.
        switch (v.getId()) {

            case R.id.tv_help:
                toDynamics(2);
                dismiss();
                break;
            case R.id.tv_post:
                toDynamics(0);
                dismiss();
                break;
            case R.id.img_lmt:
                // The current user id from BaseApplication is appended as the uid query parameter.
                // The dialog dismisses on the next line whatever toHomeH5 ends up doing.
                toHomeH5("https://news.host.example/lmt/index.html?uid="+ BaseApplication.getUserId_2());
                dismiss();
                break;
            case R.id.img_lmm:
                toHomeH5("https://news.host.example/lmm/index.html?uid="+ BaseApplication.getUserId_2());
                dismiss();
                break;
            case R.id.img_delete:
                dismiss();
                break;
            case R.id.img_xjz:
                // Without a context the WeChat API cannot be created, so the request is skipped
                // but the dialog still closes. With a context, an IWXAPI is built for the app id
                // and a launch request naming the mini program is sent to the WeChat client.
                if (getContext()!=null){
                    final IWXAPI api = WXAPIFactory.createWXAPI(getContext(),"YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The Intercept annotation routes the call through the interceptor registered under
     * LOGIN_INTERCEPT before the body runs. The activity therefore starts only if that interceptor
     * lets the call proceed; toHomeH5 below works the same way.
     */
    @Intercept(BaseApplication.LOGIN_INTERCEPT)
    private void toDynamics(int type){
        startActivity(new Intent(getActivity(), DynamicsActivity.class).putExtra("type",type));
    }

    @Intercept(BaseApplication.LOGIN_INTERCEPT)
    private void toHomeH5(String url){
        HomeH5Activity.start(getContext(),url);
    }

}
