/*
 * Submits user-growth points tasks to the server and shows the outcome as a snackbar. It also
 * keeps one points activity in SharedPreferences, and that activity can take over a submission.
 * addIntegralJudge is the entry point. When a pending activity is stored and its class type equals
 * the class mapped from the task type, it posts the activity's configId through
 * submitIntegralActivitiesTask; otherwise it posts the plain task through submitTask. Both
 * requests run on an io thread and deliver on the main thread, and their disposables join the
 * caller's XDBaseActivity when the context is one. A successful activity submission marks the
 * activity done, which also removes the floating button kept by MoveButtonUtils.
 */
package dahe.cn.dahelive.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.cyvotor.library.base.XDBaseActivity;
import cn.cyvotor.library.event.EventBusUtils;
import cn.cyvotor.library.event.MessageEvent;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.IntegralActivitiesBean;
import dahe.cn.dahelive.bean.IntegralAddResultBean;
import dahe.cn.dahelive.bean.IntegralDailyBean;
import dahe.cn.dahelive.retrofit.RetrofitManager;
import dahe.cn.dahelive.view.activity.MainActivity;
import dahe.cn.dahelive.view.activity.news.NewsWailianDetailActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户成长体系 积分任务提交工具类
 */

public class IntegralTaskUtils {

    //提交任务
    public static void submitTask(final Context mContext, final int type) {
        // An offline call stops here with a toast and sends nothing. A logged-out call stops
        // silently at the next check.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
            return;
        }
        if (!BaseApplication.isLogin()) {
            return;
        }

        // The body is a JSON string with the user id and the raw task type; type is not
        // range-checked here, so any int is sent.
        JSONObject object = new JSONObject();
        object.put("userId", BaseApplication.getUserId_2());
        object.put("type", type);

        RetrofitManager.getService()
                .addIntegral("YOUR_SIGN_KEY", object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDResult<IntegralAddResultBean>>() {

                    // The disposable is tracked only for an XDBaseActivity context;
                    // addIntegralJudge passes the application context, so its plain-task calls are
                    // never added to an activity.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mContext instanceof XDBaseActivity) {
                            XDBaseActivity activity = (XDBaseActivity) mContext;
                            activity.addSubscription(d);
                        }
                    }

                    @Override
                    public void onNext(XDResult<IntegralAddResultBean> result) {
                        // A non-1 outer state shows the server message and skips both the event
                        // and the snackbar; a state of 1 with null data ends with no feedback.
                        if (result.getState() != 1) {
                            ToastUtils.showLong(result.getMessage());
                            return;
                        }
                        if (result.getData() == null) {
                            return;
                        }
                        //通知任务提交 结果
                        if (type == 1) {
                            // Only type 1 posts task_submit_result, carrying the outer state,
                            // which can only be 1 at this point.
                            EventBusUtils.sendEvent(new MessageEvent<>("task_submit_result", result.getState()));
                        }
                        showResult(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures both end here and show the throwable's
                        // message.
                        ToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //成长体系任务结果显示提示框
    private static void showResult(IntegralAddResultBean bean) {
        // With an inner state of 1, only two cases show anything: operaState 0 on type 14 gives
        // the fixed already-scanned text, and operaState 1 gives the reward text; other operaState
        // values show nothing. Any other inner state shows the progress text.
        if (bean.getState() == 1) {
            if (bean.getOperaState() == 0 && bean.getType() == 14) {
                SnackBarUtils.showMessage(getIconId(bean),"您已完成过扫码加积分任务，本次扫码无效;");
            } else if (bean.getOperaState() == 1) {
                SnackBarUtils.showMessage(getIconId(bean),showTaskState(bean));
            }
        } else {
            SnackBarUtils.showMessage(getIconId(bean),showTaskState(bean));
        }
    }

    /**
     * 通过积分任务返回的结果 判断需要显示的图标
     *
     * @param bean
     * @return
     */
    private static int getIconId(IntegralAddResultBean bean) {
        // Starts as the sign-in icon, so type 13 or any unlisted type falls back to it.
        int drawableId = R.mipmap.icon_integral_sign;
        switch (bean.getType()) {
            case 1:// 1 每日签到任务
                drawableId = R.mipmap.icon_integral_sign;
                break;
            case 2://分享
                drawableId = R.mipmap.icon_integral_share;
                break;
            case 3://当日点赞总次数
                drawableId = R.mipmap.icon_integral_zan;
                break;
            case 4://当日评论总次数
                drawableId = R.mipmap.icon_integral_talk;
                break;
            case 5: //发布图文新闻
                drawableId = R.mipmap.icon_integral_publish_pic;
                break;
            case 6: // 发布xd_video 新闻
                drawableId = R.mipmap.icon_integral_publish_video;
                break;
            case 7://多少新闻
                drawableId = R.mipmap.icon_integral_news;
                break;
            case 8://多少贴子
                drawableId = R.mipmap.icon_tegral_forum;
                break;
            case 9://多少个短视频
                drawableId = R.mipmap.icon_integral_short_video;
                break;
            case 10://修改头像积分
                drawableId = R.mipmap.icon_integral_change_headimg;
                break;
            case 11://修改昵称获取积分
                drawableId = R.mipmap.icon_tegral_username;
                break;
            case 12://兴趣设置
                drawableId = R.mipmap.icon_tegral_interest;
                break;
            case 14://扫码
                drawableId = R.mipmap.icon_qrcode;
                break;
        }
        return drawableId;
    }

    /**
     * 返回结果后 根据返回结果 跟返回的信息值 提示前端用户 任务完成或者没有完成
     *
     * @param bean
     * @return
     */
    private static String showTaskState(IntegralAddResultBean bean) {
        // Starts empty, so a type without a case in the chosen branch returns an empty string; for
        // example, type 1 in the progress branch gives "".
        String result = "";
        // The reward branch needs state 1 and operaState 1 together; from showResult, the progress
        // branch is reached only when state is not 1.
        if (bean.getState() == 1 && bean.getOperaState() == 1) {
            switch (bean.getType()) {
                case 1:
                    result = "恭喜您今日完成签到任务，获得" + bean.getIntergralScore() + "积分";
                    break;
                case 2:
                    result = "恭喜您今日完成首次分享内容任务，获得" + bean.getIntergralScore() + "积分";
                    break;
                case 3:
                    result = "恭喜您今日完成" + bean.getIntergralAllProgress() + "次点赞任务，获得" + bean.getIntergralScore() + "积分";
                    break;
                case 4:
                    result = "恭喜您今日完成评论任务，获得" + bean.getIntergralScore() + "积分";
                    break;
                case 5:
                    result = "恭喜您今日完成发布图文任务，获得" + bean.getIntergralScore() + "积分";
                    break;
                case 6:
                    result = "恭喜您今日完成发布视频任务，获得" + bean.getIntergralScore() + "积分";
                    break;
                case 7:
                    result = "恭喜您今日完成浏览" + bean.getIntergralAllProgress() + "次新闻任务，获得" + bean.getIntergralScore() + "积分";
                    break;
                case 8:
                    result = "恭喜您今日完成浏览" + bean.getIntergralAllProgress() + "次帖子任务，获得" + bean.getIntergralScore() + "积分";
                    break;
                case 9:
                    result = "恭喜您今日完成观看短视频任务，获得" + bean.getIntergralScore() + "积分";
                    break;
                case 10:
                    result = "恭喜您完成更换头像一次性任务，获得" + bean.getIntergralScore() + "积分";
                    break;
                case 11:
                    result = "恭喜您完成设置用户名一次性任务，获得" + bean.getIntergralScore() + "积分";
                    break;
                case 12:
                    result = "恭喜您设置个人兴趣爱好一次性任务，获得" + bean.getIntergralScore() + "积分";
                    break;
                case 14:
                    result = "恭喜您完成扫码加积分任务，获得" + bean.getIntergralScore() + "积分";
                    break;
            }
        } else {
            switch (bean.getType()) {
                case 3:
                    // Remaining count is total minus current; for example, total 10 and current 3
                    // report 3 done and 7 more to go for the score.
                    result = "今日已完成" + bean.getIntergralCurrentProgress() + "次点赞任务，再完成" + (bean.getIntergralAllProgress() - bean.getIntergralCurrentProgress()) + "次任务，即可获得" + bean.getIntergralScore() + "积分";
                    break;
                case 7:
                    result = "今日已完成" + bean.getIntergralCurrentProgress() + "次浏览新闻任务，再完成" + (bean.getIntergralAllProgress() - bean.getIntergralCurrentProgress()) + "次任务，即可获得" + bean.getIntergralScore() + "积分";
                    break;
                case 8:
                    result = "今日已完成" + bean.getIntergralCurrentProgress() + "次浏览帖子任务，再完成" + (bean.getIntergralAllProgress() - bean.getIntergralCurrentProgress()) + "次任务，即可获得" + bean.getIntergralScore() + "积分";
                    break;
                case 9:
                    result = "今日已完成" + bean.getIntergralCurrentProgress() + "次浏览短视频任务，再完成" + (bean.getIntergralAllProgress() - bean.getIntergralCurrentProgress()) + "次任务，即可获得" + bean.getIntergralScore() + "积分";
                    break;
            }
        }
        return result;
    }

    //提交积分活动  签到
    public static void submitIntegralActivitiesTask(final Context mContext, int configType, int configId) {
        // Negative configType or configId stops with a toast; configType is only checked here and
        // is not sent.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.net_error);
            return;
        }
        if (!BaseApplication.isLogin()) {
            return;
        }
        if (configType < 0) {
            ToastUtils.showLong("任务类型错误");
            return;
        }
        if (configId < 0) {
            ToastUtils.showLong("任务编号错误");
            return;
        }

        // Unlike submitTask, this body carries configId in place of a task type.
        JSONObject object = new JSONObject();
        object.put("userId", BaseApplication.getUserId_2());
        object.put("configId", configId);

        RetrofitManager.getService()
                .submitIntegralDaily("YOUR_SIGN_KEY", object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XDResult<IntegralDailyBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (mContext instanceof XDBaseActivity) {
                            XDBaseActivity activity = (XDBaseActivity) mContext;
                            activity.addSubscription(d);
                        }
                    }

                    @Override
                    public void onNext(XDResult<IntegralDailyBean> result) {
                        // Unlike submitTask, a failed state shows a fixed message instead of the
                        // server's.
                        if (result.getState() != 1) {
                            ToastUtils.showLong("操作失败");
                            return;
                        }
                        if (result.getData() == null) {
                            return;
                        }
                        // Shows the reward first, then stores isDaily as true, which also removes
                        // the floating activity button.
                        showIntegralDailyResult();
                        setDailyIntegral(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong("请求失败" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }

    //设置是否完成任务  完成任务 true  未完成 false
    public static void setDailyIntegral(boolean isDaily) {
        // Stores the flag under isDaily; only marking it done removes the floating button, and
        // storing false leaves any shown button in place.
        SPUtils.getInstance().put("isDaily", isDaily, false);
        if (isDaily) {
            MoveButtonUtils.disMiss();
        }
    }

    //判断是否有未完成的积分活动任务 未完成 true  已完成或未设置 false
    public static boolean isDailyIntegral() {
        // Reads with a default of true, so a missing key counts as no pending activity; only a
        // stored false returns true.
        return !SPUtils.getInstance().getBoolean("isDaily", true);
    }

    //保存当前获取的任务信息
    public static void saveIntegralInfo(IntegralActivitiesBean bean) {
        // A null bean shows a toast and leaves any stored activity unchanged.
        if (bean == null) {
            ToastUtils.showLong("参数有误，请核对后重试!");
            return;
        }
        // Saved as a JSON string under integralActivitiesBean, replacing any earlier activity.
        SPUtils.getInstance().put("integralActivitiesBean", JSONObject.toJSONString(bean, false), false);
    }

    //获取当前任务
    public static IntegralActivitiesBean getIntegralInfo() {
        // An empty or missing entry returns null; otherwise the JSON is parsed back into the bean.
        String json = SPUtils.getInstance().getString("integralActivitiesBean", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSONObject.parseObject(json, IntegralActivitiesBean.class);
    }

    //添加积分判断
    public static void addIntegralJudge(final Context mContext, final int type) {
        // If a pending flag is set but no activity is stored, the call ends without submitting
        // anything, not even the plain task.
        if (isDailyIntegral()) {
            IntegralActivitiesBean bean = getIntegralInfo();
            if (bean == null) {
                return;
            }
            //和APP配置一致 提交积分活动，不一致提交普通任务
            if (bean.getClassType() == getActivitiesType(type)) {
                // Passes the caller's own context, so an XDBaseActivity can track this request.
                submitIntegralActivitiesTask(mContext, bean.getClassType(), bean.getConfigId());
            } else {
                submitTask(mContext.getApplicationContext(), type);
            }

        } else {
            submitTask(mContext.getApplicationContext(), type);
        }
    }

    //获取积分活动名称 （已存本地积分活动描述）
    public static String getIntegralActivitiesMsg() {
        // Returns an empty string when no activity is stored, so the reward message then names
        // nothing.
        IntegralActivitiesBean bean = getIntegralInfo();
        if (bean != null) {
            return bean.getConfigName();
        }
        return "";
    }

    //获取积分活动积分 （已存本地积分活动描述）
    public static int getIntegralActivitiesScore() {
        // Returns 0 when no activity is stored.
        IntegralActivitiesBean bean = getIntegralInfo();
        if (bean != null) {
            return bean.getIntegralNumber();
        }
        return 0;
    }

    //显示领取的积分活动
    public static void showIntegralDailyResult() {
        // Finishes the top activity unless it is a NewsWailianDetailActivity or a MainActivity.
        if (!(ActivityUtils.getTopActivity() instanceof NewsWailianDetailActivity) && !(ActivityUtils.getTopActivity() instanceof MainActivity)) {
            ActivityUtils.getTopActivity().finish();
        }
        // The message is built 500 ms later from the stored activity, on a Handler bound to the
        // calling thread's looper, which is the main thread when reached from onNext.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String msg = "恭喜你完成" + getIntegralActivitiesMsg() + "任务,获得" + getIntegralActivitiesScore() + "积分";
                SnackBarUtils.finishShowMessage(msg);
            }
        }, 500);

        // Sent right away, before the delayed message is shown.
        EventBusUtils.sendEvent(new MessageEvent<>("integral_activities"));
    }

    //将积分任务类型映射为积分活动类型，无对应活动时返回 -1
    private static int getActivitiesType(int type) {
        // Returns -1 for types without an activity class, such as 7, 8, 9 and 14. Several tasks
        // share a class: 1 and 3 map to 7, 2 and 4 map to 6, and 5 and 6 map to 5.
        int result = -1;
        switch (type) {
            case 1:// 每日签到任务
                result = 7;
                break;
            case 2:// 首次分享
                result = 6;
                break;
            case 3://当日点赞总次数
                result = 7;
                break;
            case 4: //评论
                result = 6;
                break;
            case 5: //发布图文//
                result = 5;
                break;
            case 6: // 发布xd_video 新闻
                result = 5;
                break;
            case 10://修改头像积分
                result = 2;
                break;
            case 11://修改昵称获取积分
                result = 3;
                break;
            case 12://兴趣设置
                result = 4;
                break;
        }
        return result;
    }

}
