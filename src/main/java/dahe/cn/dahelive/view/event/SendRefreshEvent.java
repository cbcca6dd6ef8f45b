/*
 * Pairs a SmartRefreshLayout reference with an int position in a mutable holder. The layout starts
 * null and the position zero until their setters run, and the getters return the stored values
 * unchanged.
 */
package dahe.cn.dahelive.view.event;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SendRefreshEvent {

    private SmartRefreshLayout smartRefreshLayout;
    private int position;

    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
