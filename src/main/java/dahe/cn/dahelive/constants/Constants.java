package dahe.cn.dahelive.constants;

/**
 * 全局变量
 */
public class Constants {
    /**
     * 用户选择的城市（首页城市频道标题）
     */
    public static String GLOABLE_LOCATION_CITY = "";
}
