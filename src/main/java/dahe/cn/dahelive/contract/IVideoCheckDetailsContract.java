/*
 * Declares one call that submits a check on a video by id, a state string and a remark, returning
 * a String payload in XDResult.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

public interface IVideoCheckDetailsContract {
    interface Model extends IXDModel{
        void checkVideo(String token, String id, String state, String remark, XDBaseObserver<String> observer);
    }
    interface Presenter extends IXDBasePresenter<IVideoCheckDetailsContract.View>{
        /**
         * videoId and reason line up by position with the Model's id and remark.
         */
        void checkVideo(String token, String videoId, String state, String reason);
    }
    interface View extends IXDBaseView{
        void checkVideo(XDResult<String> result);
    }
}
