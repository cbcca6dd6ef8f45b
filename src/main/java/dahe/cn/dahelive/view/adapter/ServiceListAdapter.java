/*
 * Shows service entries with an address and a checkbox image that reflects each entry's select
 * flag. It reports to an optional listener whether every entry is selected. The check scans the
 * whole data list on each row bind, so the listener can be called many times during one refresh.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.view.bean.ServiceInfo;

import java.util.List;

public class ServiceListAdapter extends BaseQuickAdapter<ServiceInfo, BaseViewHolder> {


    public ServiceListAdapter(List<ServiceInfo> data) {
        super(R.layout.item_service_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceInfo item) {
        // Rescans all entries, not just this row, each time a row is bound.
        selectMethod(getData());
        holder.setText(R.id.number_car_tv, item.getAddress());
        if (item.isSelect()) {
            holder.setImageResource(R.id.select_iv, R.drawable.checkbox_pressed);
        }else{
            holder.setImageResource(R.id.select_iv, R.drawable.checkbox_normal);
        }

    }
    /**
     * Walks entries in order: temp rises on a selected entry and falls on an unselected one. It
     * reports true when temp reaches the list size, and false at each unselected entry. With three
     * selected entries, temp reaches 3 on the last and true is reported once. With [selected,
     * unselected, selected], false is reported at index 1 and true never is. An empty list reports
     * nothing.
     */
    private void selectMethod(List<ServiceInfo> infoList) {
        int temp=0;
        for (int i = 0; i <infoList.size() ; i++) {
            if (infoList.get(i).isSelect()) {
                temp++;
                if (temp==infoList.size()) {
                    if (onSelectStateInterface!= null) {
                        onSelectStateInterface.isSelectAll(true);
                    }
                }
            }else {
                temp-=1;
                if (onSelectStateInterface!= null) {
                    onSelectStateInterface.isSelectAll(false);
                }
            }
        }
    }

    /**
     * Null until setOnSelectStateListener is called; while null, selection state is not reported.
     */
    private OnSelectStateInterface onSelectStateInterface;

    public void setOnSelectStateListener(OnSelectStateInterface onSelectStateInterface) {
        this.onSelectStateInterface= onSelectStateInterface;
    }

    public interface OnSelectStateInterface {
      public void isSelectAll(boolean isSelect);
    }



}
