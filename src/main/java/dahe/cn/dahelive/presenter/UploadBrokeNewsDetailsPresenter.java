/*
 * Fetches the detail record of one submitted broke news item. getUploadBrokeNewsData sends a
 * mobile number and newsId to UploadBrokeNewsDetailsModel. It relays the BrokeNewsDetailsInfo
 * wrapper to the view method of the same name. On failure the view gets null instead, so it must
 * check for null before reading the result.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.IUploadBrokeNewsDetailsContract;
import dahe.cn.dahelive.model.UploadBrokeNewsDetailsModel;
import dahe.cn.dahelive.view.bean.BrokeNewsDetailsInfo;

import io.reactivex.disposables.Disposable;

/**
 * dahe.cn.dahelive.presenter
 */

public class UploadBrokeNewsDetailsPresenter extends XDBasePresenter<IUploadBrokeNewsDetailsContract.View> implements IUploadBrokeNewsDetailsContract.Presenter {
    private IUploadBrokeNewsDetailsContract.Model mModel;

    public UploadBrokeNewsDetailsPresenter() {
        mModel = new UploadBrokeNewsDetailsModel();
    }

    @Override
    public void getUploadBrokeNewsData(String mobile, String newsId) {
        mModel.getUploadBrokeNewsData(mobile, newsId, new XDBaseObserver<BrokeNewsDetailsInfo>(getView().getMContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(XDResult<BrokeNewsDetailsInfo> baseResult) {
                getView().getUploadBrokeNewsData(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                // Only null reaches the view; errorCode, message and data are dropped, so the view
                // cannot tell one failure cause from another.
                getView().getUploadBrokeNewsData(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
