package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import dahe.cn.dahelive.contract.IReporterUploadDetailsContract;

/**
 * dahe.cn.dahelive.presenter
 */

public class ReporterUploadDetailsPresenter extends XDBasePresenter<IReporterUploadDetailsContract.View> implements IReporterUploadDetailsContract.Presenter {
}
