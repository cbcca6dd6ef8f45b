/*
 * Defines the view, model and presenter roles for a poster list. The presenter's no-argument
 * getPosterList starts the load. The model's getPosterList returns an RxJava Observable of an
 * XDResult wrapping the list.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

import com.miriria.network.baseinfo.XDResult;

import dahe.cn.dahelive.bean.PostersListBean;

import io.reactivex.Observable;

import java.util.List;

public interface IPostersListContract {


    interface View extends IXDBaseView {

    }

    interface Model extends IXDModel {

        Observable<XDResult<List<PostersListBean>>> getPosterList();

    }

    interface Presenter extends IXDBasePresenter<View> {

        void getPosterList();
    }
}
