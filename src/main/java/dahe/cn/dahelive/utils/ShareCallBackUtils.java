/*
 * After a successful share, reports the share task for the logged-in user to the points service.
 * When the reply shows points were granted, it shows a long toast with the score. The request runs
 * through RetrofitManager, and RxThreadUtils delivers the result on the main thread. Errors are
 * only logged.
 */
package dahe.cn.dahelive.utils;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.miriria.network.baseinfo.XDResult;
import com.miriria.network.utils.RxThreadUtils;

import dahe.cn.dahelive.base.BaseApplication;
import dahe.cn.dahelive.bean.IntegralAddResultBean;
import dahe.cn.dahelive.retrofit.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 分享成功回调：提交分享积分任务（type 2）
 */
public class ShareCallBackUtils {

    //分享任务类型
    private static final int TYPE_SHARE = 2;

    public static void shareSuccessCallback() {
        // 未登录不提交
        if (!BaseApplication.isLogin()) {
            return;
        }
        // The body is a JSON string holding userId and the share task type. It is sent together
        // with a fixed sign argument.
        JSONObject object = new JSONObject();
        object.put("userId", BaseApplication.getUserId_2());
        object.put("type", TYPE_SHARE);
        RetrofitManager.getService()
                .addIntegral("YOUR_SIGN_KEY", object.toString())
                .compose(RxThreadUtils.observableToMain())
                .subscribe(new Observer<XDResult<IntegralAddResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(XDResult<IntegralAddResultBean> result) {
                        IntegralAddResultBean bean = result.getData();
                        // 今日首次分享才有积分提示
                        if (result.getState() == 1 && bean != null && bean.getState() == 1 && bean.getOperaState() == 1) {
                            ToastUtils.showLong("恭喜您今日完成首次分享内容任务，获得" + bean.getIntergralScore() + "积分");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only writes a debug log. The user sees no message.
                        LogUtils.d("shareSuccessCallback " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
