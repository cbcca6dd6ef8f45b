/*
 * Supports a vertical video feed with two requests through VerticalVideoModel. getVideoList loads
 * a page of NewRecommendInfo.DataBean items for a mobile number and uid. setVideoFollow sends a
 * follow request for a uid. Only getVideoList reports back, passing the XDListResult or null to
 * the view's getVideoList; setVideoFollow tells the view nothing. Both register their Disposable
 * through addSubscription.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDListResult;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.contract.IVerticalVideoContract;
import dahe.cn.dahelive.model.VerticalVideoModel;
import dahe.cn.dahelive.view.bean.NewRecommendInfo;

import io.reactivex.disposables.Disposable;

public class VerticalVideoPresenter extends XDBasePresenter<IVerticalVideoContract.View> implements IVerticalVideoContract.Presenter {
    private IVerticalVideoContract.Model mModel;

    public VerticalVideoPresenter() {
        mModel = new VerticalVideoModel();
    }
    @Override
    public void setVideoFollow(String mobile, String uid) {
        // Uses the raw XDBaseObserver type, so no payload type is checked, and the view gets no
        // callback from this request.
        mModel.setVideoFollow(mobile, uid, new XDBaseObserver(getView().getMContext()) {
            @Override
            public void onSuccess(XDResult baseResult) {

            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {

            }

            // The follow response is ignored entirely
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The disposable is registered even though the response is discarded, so this
                // request is tracked like every other one in this presenter.
                addSubscription(disposable);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void getVideoList(String mobile, String uid, int page) {
        // page is forwarded as given; false is passed as the observer's second argument, as in
        // SubscribePresenter's list request.
        mModel.getVideoList(mobile, uid, page, new XDBaseListObserver<NewRecommendInfo.DataBean>(getView().getMContext(),false) {
            @Override
            public void onSuccess(XDListResult<NewRecommendInfo.DataBean> baseResult) {
                getView().getVideoList(baseResult);
            }
            @Override
            public void onFailure(int errorCode, String message, Object data) {
                getView().getVideoList(null);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
