/*
 * Loads the home screen's top channel data for a user. The presenter owns a HomeModel and, on
 * getTopChannel, gives it an observer that relays the XDResult<HomeInfo> to the view, or null when
 * the request fails.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.IHomeContract;
import dahe.cn.dahelive.model.HomeModel;
import dahe.cn.dahelive.view.bean.HomeInfo;

import io.reactivex.disposables.Disposable;

public class HomePresenter extends XDBasePresenter<IHomeContract.View> implements IHomeContract.Presenter{
    private IHomeContract.Model mModel;
    public HomePresenter(){
        mModel = new HomeModel();
    }
    @Override
    public void getTopChannel(String userId) {
        // The observer is built with false as its second argument, unlike the one-argument form
        // used by the broke-news and live appointment presenters.
        mModel.getTopChannel(userId, new XDBaseObserver<HomeInfo>(getView().getMContext(),false) {
            @Override
            public void onSuccess(XDResult<HomeInfo> xdListResult) {
                getView().getTopChannel(xdListResult);
            }

            @Override
            public void onFailure(int code, String msg, Object xdListResult) {
                getView().getTopChannel(null);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is registered with addSubscription as soon as RxJava calls
                // onSubscribe, before any result arrives.
                addSubscription(d);
            }
        });
    }
}
