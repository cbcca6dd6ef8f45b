/*
 * Backs the broke-news check details screen with two requests to a CheckBrokeDetailsModel: loading
 * a group's details and submitting a video review decision. Both wrap the call in an
 * XDBaseObserver built from the view's context and hand the Disposable to addSubscription. A
 * successful XDResult goes to the matching view method, and null goes on failure. onFinish does
 * nothing in either request, so any per-request cleanup has to happen in the view's result
 * handlers.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.ICheckBrokeDetailsContract;
import dahe.cn.dahelive.model.CheckBrokeDetailsModel;
import dahe.cn.dahelive.view.bean.BrokeNewsDetailsInfo;

import io.reactivex.disposables.Disposable;

public class CheckBrokeDetailsPresenter extends XDBasePresenter<ICheckBrokeDetailsContract.View> implements ICheckBrokeDetailsContract.Presenter{
    private ICheckBrokeDetailsContract.Model mModel;
    public CheckBrokeDetailsPresenter(){
        mModel = new CheckBrokeDetailsModel();
    }
    @Override
    public void getUploadBrokeNewsData(String userId, String brokeGroupId) {
        mModel.getUploadBrokeNewsData(userId,brokeGroupId, new XDBaseObserver<BrokeNewsDetailsInfo>(getView().getMContext()) {
            @Override
            public void onSuccess(XDResult<BrokeNewsDetailsInfo> xdListResult) {
                getView().getUploadBrokeNewsData(xdListResult);
            }

            @Override
            public void onFailure(int code, String msg, Object xdListResult) {
                // A failed load calls the view with null, and the code and message arguments are
                // dropped here, so the view cannot see them.
                getView().getUploadBrokeNewsData(null);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        });
    }

    @Override
    public void checkVideo(String userId, String shortVideoId, int shortVideoStatus, String leadershipreviewRemark) {
        // shortVideoStatus is an int here and goes to the model unchanged along with the remark,
        // and the view receives the service's String result wrapped in an XDResult.
        mModel.checkVideo(userId, shortVideoId, shortVideoStatus,leadershipreviewRemark, new XDBaseObserver<String>(getView().getMContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(XDResult<String> xdResult) {
                getView().checkVideo(xdResult);
            }

            @Override
            public void onFailure(int code, String msg, Object xdResult) {
                // As with the details load, failure is signalled only by a null argument.
                getView().checkVideo(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
