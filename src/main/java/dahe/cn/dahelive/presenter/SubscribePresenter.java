/*
 * Loads pages of subscription list entries. getSubscribeListData passes mobile, token, uid and
 * page to SubscribeModel and receives an XDListResult of WealthInfo.DataListBean items. The result
 * goes to the view's getSubscribeData, not to a method named after the request, with null on
 * failure. The Disposable is registered through addSubscription.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.contract.ISubscribeContract;
import dahe.cn.dahelive.model.SubscribeModel;
import dahe.cn.dahelive.view.bean.WealthInfo;

import io.reactivex.disposables.Disposable;

/**
 * dahe.cn.dahelive.presenter
 */

public class SubscribePresenter extends XDBasePresenter<ISubscribeContract.View> implements ISubscribeContract.Presenter {
    private ISubscribeContract.Model mModel;

    public SubscribePresenter() {
        mModel = new SubscribeModel();
    }

    @Override
    public void getSubscribeListData(String mobile, String token, String uid, int page) {
        // This request forwards a token along with mobile and uid; the observer gets false as its
        // second constructor argument.
        mModel.getSubscribeListData(mobile, token, uid, page, new XDBaseListObserver<WealthInfo.DataListBean>(getView().getMContext(), false) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(XDListResult<WealthInfo.DataListBean> baseResult) {
                getView().getSubscribeData(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().getSubscribeData(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
