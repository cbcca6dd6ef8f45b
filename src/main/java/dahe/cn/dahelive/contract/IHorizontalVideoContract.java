/*
 * Declares empty Model, Presenter and View roles; the View type only binds the Presenter to
 * IXDBaseView and adds no methods.
 */
package dahe.cn.dahelive.contract;

import cn.cyvotor.library.base.IXDBasePresenter;
import cn.cyvotor.library.base.IXDBaseView;
import cn.cyvotor.library.base.IXDModel;

public interface IHorizontalVideoContract {
    interface Model extends IXDModel{
    }

    interface Presenter extends IXDBasePresenter<View> {
    }
    interface View extends IXDBaseView {
    }
}
