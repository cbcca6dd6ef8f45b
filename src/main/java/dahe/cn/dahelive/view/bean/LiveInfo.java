/*
 * Pairs a reserved-studio count with a list of live entries typed as WealthInfo.DataListBean; the
 * count is its own field, not derived from the list, so the two can differ.
 */
package dahe.cn.dahelive.view.bean;

import java.util.List;

public class LiveInfo {
    private int reserveStudioSize;
    private List<WealthInfo.DataListBean> liveList;

    public int getReserveStudioSize() {
        return reserveStudioSize;
    }

    public void setReserveStudioSize(int reserveStudioSize) {
        this.reserveStudioSize = reserveStudioSize;
    }

    public List<WealthInfo.DataListBean> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<WealthInfo.DataListBean> liveList) {
        this.liveList = liveList;
    }
}
