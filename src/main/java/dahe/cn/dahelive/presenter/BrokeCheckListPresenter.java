/*
 * Loads pages of broke-news items in a group for the check list view. The presenter builds its own
 * model, forwards the request and relays each outcome back to the view. getView() supplies the
 * context when the observer is created and is called again in each callback, so a view has to be
 * attached for the whole request.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.contract.IUploadBrokeCheckListContract;
import dahe.cn.dahelive.model.BrokeCheckListModel;
import dahe.cn.dahelive.view.bean.BrokeNewsInfo;

import io.reactivex.disposables.Disposable;

public class BrokeCheckListPresenter extends XDBasePresenter<IUploadBrokeCheckListContract.View>  implements IUploadBrokeCheckListContract.Presenter{
    private IUploadBrokeCheckListContract.Model mModel;
    public BrokeCheckListPresenter(){
        mModel = new BrokeCheckListModel();
    }
    @Override
    public void getBrokeNewsListData(String userId,String brokeGroupId, final int pageIndex) {
        // The second observer argument is pageIndex==0, so it is true only for the first page (0)
        // and false for page 1 onward.
        mModel.getBrokeNewsListData(userId,brokeGroupId,pageIndex, new XDBaseListObserver<BrokeNewsInfo>(getView().getMContext(),pageIndex==0) {
            @Override
            public void onSuccess(XDListResult<BrokeNewsInfo> xdListResult) {
                getView().getBrokeNewsListData(xdListResult);
            }

            @Override
            public void onFailure(int code, String msg, Object xdListResult) {
                // Failures reach the view as null, so the view's getBrokeNewsListData has to
                // accept null as the error case.
                getView().getBrokeNewsListData(null);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // RxJava calls onSubscribe before any result, so the Disposable reaches
                // addSubscription before success or failure is relayed.
                addSubscription(d);

            }
        });
    }
}
