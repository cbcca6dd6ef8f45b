/*
 * Shows a full-screen, transparent prompt for a points activity, with the given text and three
 * actions. Cancel sets IntegralTaskUtils' daily-integral flag to true. Finish reads the stored
 * activity info from IntegralTaskUtils and routes to where that task can be done, and the third
 * action only closes. Routing depends on the bean's class type: report the task directly, open
 * profile editing, open DynamicsActivity for a circle (sending a signed join request first when
 * the circle status is "0"), or return to MainActivity with an event. Navigation uses
 * ActivityUtils' top activity, since the dialog is dismissed right after doTask starts.
 */
package dahe.cn.dahelive.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.cyvotor.library.event.EventBusUtils;
import cn.cyvotor.library.event.MessageEvent;
import cn.cyvotor.library.utils.log.XDLogUtils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.xuexiang.xaop.annotation.Intercept;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.IntegralActivitiesBean;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.IntegralTaskUtils;
import dahe.cn.dahelive.view.activity.DynamicsActivity;
import dahe.cn.dahelive.view.activity.MainActivity;
import dahe.cn.dahelive.view.activity.UserInfoChangeActivity;
import dahe.cn.dahelive.view.bean.BaseGenericResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class IntegralActivitiesDialog extends Dialog implements View.OnClickListener{

    /**
     * content becomes the title text. The dialog style and transparent window background leave all
     * visible drawing to the dialog_integral_activities layout.
     */
    public IntegralActivitiesDialog(@NonNull Context context,String content) {
        super(context,R.style.integral_dialog);
        setContentView(R.layout.dialog_integral_activities);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        initView(content);
    }

    private void initView(String content){
        TextView tvTitle = findViewById(R.id.tv_title);
        LinearLayout llCancel = findViewById(R.id.ll_cancel);
        LinearLayout llFinish = findViewById(R.id.ll_finish);
        LinearLayout llKnow = findViewById(R.id.ll_know);
        // An outside tap closes the dialog without running any of the three actions, so the
        // daily-integral flag stays unchanged in that case.
        this.setCanceledOnTouchOutside(true);
        llCancel.setOnClickListener(this);
        llFinish.setOnClickListener(this);
        llKnow.setOnClickListener(this);
        tvTitle.setText(content);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_cancel:
                // Only this button sets the daily-integral flag; the other two close without
                // touching it.
                IntegralTaskUtils.setDailyIntegral(true);
                dismiss();
                break;
            case R.id.ll_finish:
                // If no activity info is stored, nothing is routed and the dialog simply closes.
                if(IntegralTaskUtils.getIntegralInfo()!=null){
                    doTask(IntegralTaskUtils.getIntegralInfo());
                }
                dismiss();
                break;
            case R.id.ll_know:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void doTask(IntegralActivitiesBean bean){
        // Class types outside 1 to 8 do nothing, and the dialog still closes. Type 1 opens no
        // screen; the task is reported straight away with the application context, class type and
        // config id.
        switch (bean.getClassType()){
            case 1://当日在线不用做跳转
                IntegralTaskUtils.submitIntegralActivitiesTask(Utils.getApp(),bean.getClassType(),bean.getConfigId());
                break;
            case 2: case 3: case 4://完善头像、昵称、个性签名
                toUserInfo();
                break;
            case 5://加入圈子加发布动态
                toDynamicAboutCircle(bean);
                break;
            case 6: case 7: case 8://点赞、分享、点评
                ActivityUtils.startActivity(MainActivity.class);
                // After MainActivity is started, a main_index event carrying 3 is posted on the
                // event bus.
                EventBusUtils.sendEvent(new MessageEvent<>("main_index",3));
                break;
            default:
                break;
        }
    }

    /**
     * This method sits behind the login interceptor. It returns without starting anything when
     * UserInfoChangeActivity is already on top, so a second copy is not stacked.
     */
    @Intercept(BaseApplication.LOGIN_INTERCEPT)
    private void toUserInfo(){
        if (ActivityUtils.getTopActivity() instanceof UserInfoChangeActivity) {
            return;
        }
        ActivityUtils.startActivity(UserInfoChangeActivity.class);
    }

    /**
     * The same interceptor and top-activity guard apply as in toUserInfo, here checked against
     * DynamicsActivity.
     */
    @Intercept(BaseApplication.LOGIN_INTERCEPT)
    private void toDynamicAboutCircle(IntegralActivitiesBean bean){
        if (ActivityUtils.getTopActivity() instanceof DynamicsActivity) {
            return;
        }
        // With status "0", the join request goes out first and DynamicsActivity opens only from
        // its success callback. Any other value, including null, opens it at once.
        if("0".equals(bean.getCircleStatus())){
            joinCircle(BaseApplication.getUserId_2(),bean);
        }else {
            toDynamicsAndTopic(bean);
        }
    }

    private void toDynamicsAndTopic(IntegralActivitiesBean bean){
        // The top activity serves as the Intent's context because the dialog may already be gone.
        // Empty or null relation content starts DynamicsActivity with no extras. Otherwise the
        // content is wrapped in hashes, so "abc" becomes "#abc#", and sent with type 1, the
        // content type and the circle id.
        Intent intent = new Intent(ActivityUtils.getTopActivity(),DynamicsActivity.class);
        if(!TextUtils.isEmpty(bean.getRelationContent())){
            intent.putExtra("data","#"+bean.getRelationContent()+"#");
            intent.putExtra("type",1);
            intent.putExtra("contentType",bean.getContentType());
            intent.putExtra("id",bean.getRelationCircle());
        }
        ActivityUtils.startActivity(intent);
    }

    private void joinCircle(String userId,IntegralActivitiesBean bean){
        // The body carries circleId, userId and state 1. Its JSON string is signed, and both the
        // signature and the body go to joinAndCancel.
        JSONObject object = new JSONObject();
        object.put("circleId",bean.getRelationCircle());
        object.put("userId",userId);
        object.put("state",1);
        XDLogUtils.d(object.toJSONString());
        final String sign = CommonUtils.signUtils(object.toString());
        Observable<BaseGenericResult<Object>> observable = RetrofitManager.getService().joinAndCancel(sign, object.toString());
        // The request runs on the io scheduler, and results arrive on the main thread because the
        // callbacks hide loading UI and start activities.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseGenericResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseGenericResult<Object> baseGenericResult) {
                        CommonUtils.hideBaseLoading(ActivityUtils.getTopActivity());
                        toDynamicsAndTopic(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtils.hideBaseLoading(ActivityUtils.getTopActivity());
                        ToastUtils.showLong("加入圈子失败"+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
