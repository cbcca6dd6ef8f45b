/*
 * Renders selectable cities, showing each city name and a check image only for entries whose
 * select flag is set. Changing a selection means updating the beans and rebinding.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.view.bean.SelectCityInfo;

import java.util.List;

public class SelectCityAdapter extends BaseQuickAdapter<SelectCityInfo, BaseViewHolder> {
    public SelectCityAdapter(List<SelectCityInfo> data) {
        super(R.layout.adapter_select_city, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectCityInfo item) {
        // setGone with true makes the image visible; false removes it from layout, so unselected
        // rows take no space for it.
        if(item.isSelect()){
            holder.setGone(R.id.select_img,true);
        }else{
            holder.setGone(R.id.select_img,false);
        }
        holder.setText(R.id.city_tv,item.getCity_name());
    }
}
