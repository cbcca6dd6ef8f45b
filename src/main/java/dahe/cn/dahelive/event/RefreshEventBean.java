/*
 * An immutable event that carries a page position and the SmartRefreshLayout that started the
 * refresh, so a receiver can match the position and finish that layout's refresh.
 */
package dahe.cn.dahelive.event;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 下拉刷新事件：当前页序号和发起刷新的布局，收到的页面刷新后结束布局的刷新
 */
public class RefreshEventBean {
    private final int position;
    private final SmartRefreshLayout refreshLayout;

    public RefreshEventBean(int position, SmartRefreshLayout refreshLayout) {
        this.position = position;
        this.refreshLayout = refreshLayout;
    }

    public int getPosition() {
        return position;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

}
