/*
 * Declares empty Model, Presenter and View roles, so the Presenter is only typed to this
 * contract's View.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

public interface IReporterUploadDetailsContract {

    interface Model extends IXDModel {
    }

    interface Presenter extends IXDBasePresenter<View> {
    }

    interface View extends IXDBaseView {

    }
}
