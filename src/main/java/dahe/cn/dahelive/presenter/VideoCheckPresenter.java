/*
 * Fetches one page of videos awaiting review for a user and department and passes the result to
 * the View's getCheckVideoList. The model takes the observer directly instead of returning an
 * observable.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.contract.IVideoCheckContract;
import dahe.cn.dahelive.model.VideoCheckModel;
import dahe.cn.dahelive.view.bean.ReporterUploadVideoInfo;

import io.reactivex.disposables.Disposable;

/**
 * 视频审核列表：本部门待审核的视频
 */
public class VideoCheckPresenter extends XDBasePresenter<IVideoCheckContract.View> implements IVideoCheckContract.Presenter {
    private IVideoCheckContract.Model mModel;

    public VideoCheckPresenter() {
        mModel = new VideoCheckModel();
    }

    /**
     * 取一页视频，失败时把 null 交给页面
     */
    @Override
    public void getCheckVideoList(String userId, String departId, int page) {
        // getView() must be non-null here, since its context is used to build the observer.
        mModel.getCheckVideoList(userId, departId, page, new XDBaseListObserver<ReporterUploadVideoInfo>(getView().getMContext()) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(XDListResult<ReporterUploadVideoInfo> baseResult) {
                // The whole list result, state included, goes to the View unchecked, so the View
                // decides what counts as success.
                getView().getCheckVideoList(baseResult);
            }

            @Override
            public void onFailure(int errorCode, String message, Object data) {
                // Failure is signalled only by null, so the error code and message do not reach
                // the View.
                getView().getCheckVideoList(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
