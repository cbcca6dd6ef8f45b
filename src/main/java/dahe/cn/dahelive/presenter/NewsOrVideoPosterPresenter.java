/*
 * Requests a poster for one news or video item. createNewsOrVideoPoster sends the item's dataId to
 * NewsOrVideoPosterModel. It forwards the resulting PosterInfo wrapper to the view's method of the
 * same name, or null if the request fails. The Disposable is kept through addSubscription.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.INewsOrVideoPosterContract;
import dahe.cn.dahelive.model.NewsOrVideoPosterModel;
import dahe.cn.dahelive.view.bean.PosterInfo;

import io.reactivex.disposables.Disposable;

public class NewsOrVideoPosterPresenter extends XDBasePresenter<INewsOrVideoPosterContract.View> implements INewsOrVideoPosterContract.Presenter {
    private INewsOrVideoPosterContract.Model mModel;

    public NewsOrVideoPosterPresenter() {
        mModel = new NewsOrVideoPosterModel();
    }

    @Override
    public void createNewsOrVideoPoster(String dataId) {
        // dataId is passed through unchanged, with no check here, so a null or empty id reaches
        // the model as is.
        mModel.createNewsOrVideoPoster(dataId, new XDBaseObserver<PosterInfo>(getView().getMContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(XDResult<PosterInfo> baseResult) {
                getView().createNewsOrVideoPoster(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().createNewsOrVideoPoster(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
