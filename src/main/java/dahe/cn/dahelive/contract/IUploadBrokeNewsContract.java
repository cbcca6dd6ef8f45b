/*
 * Defines roles for fetching a VideoSignInfo for a token and for saving a broke-news item with a
 * title, description and a Gson JsonArray. The Presenter mirrors each Model call minus the
 * observer.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.google.gson.JsonArray;
import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.view.bean.VideoSignInfo;

public interface IUploadBrokeNewsContract {

    interface Model extends IXDModel {

        void getVideogetSignature(String token,XDBaseObserver<VideoSignInfo> xdBaseObserver);

        /**
         * The observer here and the View's result are raw types, so the save result's payload type
         * is left open.
         */
        void saveBrokeNews(String token,String title, String desc, JsonArray jsonElements,XDBaseObserver xdBaseObserver);

    }

    interface Presenter extends IXDBasePresenter<View> {

        void getVideogetSignature(String token);

        void saveBrokeNews(String token,String title, String desc, JsonArray jsonArray);

    }

    interface View extends IXDBaseView {

        void getVideogetSignature(XDResult<VideoSignInfo> result);

        void saveBrokeNews(XDResult result);

    }
}
