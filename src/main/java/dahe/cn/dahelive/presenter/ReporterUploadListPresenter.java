/*
 * Loads one page of a reporter's uploaded videos. getUploadList passes the mobile number and page
 * to ReporterUploadListModel, and the list observer yields an XDListResult of
 * ReporterUploadVideoInfo. The view's getUploadList receives that list result on success, or null
 * on failure. The Disposable is registered through addSubscription.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.contract.IReporterUploadListContract;
import dahe.cn.dahelive.model.ReporterUploadListModel;
import dahe.cn.dahelive.view.bean.ReporterUploadVideoInfo;

import io.reactivex.disposables.Disposable;

/**
 * dahe.cn.dahelive.presenter
 */

public class ReporterUploadListPresenter extends XDBasePresenter<IReporterUploadListContract.View> implements IReporterUploadListContract.Presenter {
    private IReporterUploadListContract.Model mModel;

    public ReporterUploadListPresenter() {
        mModel = new ReporterUploadListModel();
    }

    @Override
    public void getUploadList(String mobile, int page) {
        // XDBaseListObserver is used instead of XDBaseObserver because the response is a list
        // result; page is forwarded as given, with no bounds check in this presenter.
        mModel.getUploadList(mobile, page, new XDBaseListObserver<ReporterUploadVideoInfo>(getView().getMContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(XDListResult<ReporterUploadVideoInfo> baseResult) {
                getView().getUploadList(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().getUploadList(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
