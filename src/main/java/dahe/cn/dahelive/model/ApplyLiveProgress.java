package dahe.cn.dahelive.model;

/**
 * 申请主播的进度（查询参数，页面只创建它）
 */
public class ApplyLiveProgress {
}
