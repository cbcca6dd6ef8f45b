/*
 * Model for the reporter upload details screen, declaring no members beyond XDModel.
 */
package dahe.cn.dahelive.model;

import cn.cyvotor.library.base.XDModel;

import dahe.cn.dahelive.contract.IReporterUploadDetailsContract;

public class ReporterUploadDetailsModel extends XDModel implements IReporterUploadDetailsContract.Model{
}
