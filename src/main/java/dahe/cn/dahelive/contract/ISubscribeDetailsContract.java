/*
 * Defines roles for loading one SubscribeInfo by token and id and for editing the follow state of
 * that id. The follow edit returns a String payload; both results reach the View as XDResult.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseObserver;
import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.view.bean.SubscribeInfo;

public interface ISubscribeDetailsContract {

    interface Model extends IXDModel{
        void getSubscribeInfo(String token, String id, XDBaseObserver<SubscribeInfo> xdBaseObserver);
        /**
         * bol is a plain int with no range set by this contract.
         */
        void editSubscribeFollow(String token,String id,int bol,XDBaseObserver<String> xdBaseObserver);
    }
    interface Presenter extends IXDBasePresenter<View>{
        void getSubscribeInfo(String token,String id);
        void editSubscribeFollow(String token,String id,int bol);

    }
    interface View extends IXDBaseView{
        void getSubscribeInfo(XDResult<SubscribeInfo> result);
        void editSubscribeFollow(XDResult<String> result);
    }

}
