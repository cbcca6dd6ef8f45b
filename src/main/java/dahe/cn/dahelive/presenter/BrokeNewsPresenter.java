/*
 * Loads a user's broke-news list page by page. The constructor creates a BrokeNewsModel, and
 * getBrokeNewsListData passes the request to it with an observer that forwards success results to
 * the view and reports any failure as null.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.contract.IUploadBrokeNewsListContract;
import dahe.cn.dahelive.model.BrokeNewsModel;
import dahe.cn.dahelive.view.bean.BrokeNewsInfo;

import io.reactivex.disposables.Disposable;

public class BrokeNewsPresenter extends XDBasePresenter<IUploadBrokeNewsListContract.View>  implements IUploadBrokeNewsListContract.Presenter{
    private IUploadBrokeNewsListContract.Model mModel;
    public BrokeNewsPresenter(){
        mModel = new BrokeNewsModel();
    }
    @Override
    public void getBrokeNewsListData(String userId, final int pageIndex) {
        // Unlike the check list presenter, this observer takes only the context, so every page,
        // including page 0, uses the single-argument XDBaseListObserver constructor.
        mModel.getBrokeNewsListData(userId,pageIndex, new XDBaseListObserver<BrokeNewsInfo>(getView().getMContext()) {
            @Override
            public void onSuccess(XDListResult<BrokeNewsInfo> xdListResult) {
                getView().getBrokeNewsListData(xdListResult);
            }

            @Override
            public void onFailure(int code, String msg, Object xdListResult) {
                getView().getBrokeNewsListData(null);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // onSubscribe runs first and passes the Disposable to addSubscription before the
                // response is handled.
                addSubscription(d);

            }
        });
    }
}
