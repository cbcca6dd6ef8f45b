package dahe.cn.dahelive.view.bean;

/**
 * 社区页信息（CommunityActivity 只持有引用，暂无字段）
 */
public class CommunityInfo {
}
