/*
 * Declares a paged search of subscribe entries by token, keyword and pubtype, with items typed as
 * WealthInfo.DataListBean and delivered to the View as XDListResult.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.basecallback.XDBaseListObserver;
import com.miriria.network.baseinfo.XDListResult;

import dahe.cn.dahelive.view.bean.WealthInfo;

public interface ISubscribeContract {
    interface Model extends IXDModel{
        void getSubscribeListData(String token, String keyword, String pubtype, int page, XDBaseListObserver<WealthInfo.DataListBean> listObserver);
    }
    interface Presenter extends IXDBasePresenter<View>{
        void getSubscribeListData(String token, String mKeyword, String pubtype, int page);
    }
    interface View extends IXDBaseView{

        /**
         * The View callback is named getSubscribeData, not getSubscribeListData, so implementers
         * must match this name.
         */
        void getSubscribeData(XDListResult<WealthInfo.DataListBean> result);
    }

}
