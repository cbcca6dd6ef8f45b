/*
 * Model for the horizontal video screen, declaring no members beyond XDModel.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import dahe.cn.dahelive.contract.IHorizontalVideoContract;

public class HorizontalVideoModel  extends XDModel implements IHorizontalVideoContract.Model {
}
