/*
 * Declares a presenter for the horizontal video contract with no members of its own, so it adds
 * nothing beyond XDBasePresenter.
 */
package dahe.cn.dahelive.presenter;

import cn.cyvotor.library.base.XDBasePresenter;

import dahe.cn.dahelive.contract.IHorizontalVideoContract;

public class HorizontalVideoPresenter extends XDBasePresenter<IHorizontalVideoContract.View> implements IHorizontalVideoContract.Presenter{
}
