/*
 * Fetches a user's live appointment list page by page. The constructor creates a
 * LiveAppointmentModel, and getLiveAppointmentData passes the user id and page index to it with a
 * list observer that forwards the result to the view.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.contract.ILiveAppointmentContract;
import dahe.cn.dahelive.model.LiveAppointmentModel;
import dahe.cn.dahelive.view.bean.LiveAppointmentInfo;

import io.reactivex.disposables.Disposable;

public class LiveAppointmentPresenter extends XDBasePresenter<ILiveAppointmentContract.View>  implements ILiveAppointmentContract.Presenter{
    private ILiveAppointmentContract.Model mModel;
    public LiveAppointmentPresenter(){
        mModel = new LiveAppointmentModel();
    }
    @Override
    public void getLiveAppointmentData(String userId, final int pageIndex) {
        // The observer takes only the context, the same form for every page index, and getView()
        // is dereferenced here and again in each callback, so it cannot be null during the
        // request.
        mModel.getLiveAppointmentData(userId,pageIndex, new XDBaseListObserver<LiveAppointmentInfo>(getView().getMContext()) {
            @Override
            public void onSuccess(XDListResult<LiveAppointmentInfo> xdListResult) {
                getView().getLiveAppointmentData(xdListResult);
            }

            @Override
            public void onFailure(int code, String msg, Object xdListResult) {
                // On failure the view receives null instead of an XDListResult, so its handler has
                // to treat null as the error path.
                getView().getLiveAppointmentData(null);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // RxJava calls onSubscribe before any result, so the Disposable reaches
                // addSubscription first.
                addSubscription(d);
            }
        });
    }
}
