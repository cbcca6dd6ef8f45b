package dahe.cn.dahelive.view.event;

/**
 * 描述:
 * 退出登录
 */

public class LoginOutEvent {
}
