/*
 * Defines roles for uploading a new video record and for changing an existing one, both by title,
 * description, cover URL and video URL. Both return a String payload in XDResult through the
 * View's two callbacks.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

public interface IReporterUploadContract {

    interface Model extends IXDModel {

        void uploadVideo(String token,String title, String desc,String coverUrl,String videoUrl,XDBaseObserver<String> xdBaseObserver);

        /**
         * Same argument order as uploadVideo, with videoId inserted after the token to pick the
         * record to change.
         */
        void changeVideo(String token,String videoId,String title, String desc,String coverUrl,String videoUrl,XDBaseObserver<String> xdBaseObserver);
    }

    interface Presenter extends IXDBasePresenter<View> {
        void uploadVideo(String token,String title, String desc,String coverUrl,String videoUrl);

        void changeVideo(String token,String videoId,String title, String desc,String coverUrl,String videoUrl);


    }

    interface View extends IXDBaseView {
        void uploadVideo(XDResult<String> result);

        void changeVideo(XDResult<String> result);

    }
}
