// Stand-in for JiaoZiVideoPlayer 6.x JZUserActionStandard (absent from the served 7.7.0): only the members this app calls.
package cn.jzvd;

public interface JZUserActionStandard extends JZUserAction {
}
