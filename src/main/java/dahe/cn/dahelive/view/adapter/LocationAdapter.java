/*
 * Builds the city picker rows. Each row shows the city name minus its last character, a check mark
 * when the model's select flag is set, and an icon that getCityImg chooses from the city id. This
 * adapter only reads the selection; it does not change it.
 */
package dahe.cn.dahelive.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.CityModel;

import java.util.List;

public class LocationAdapter extends BaseQuickAdapter<CityModel, BaseViewHolder> {

    public LocationAdapter(List<CityModel> list) {
        super(R.layout.item_location_new, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityModel item) {
        TextView tvCityName = (TextView) helper.getView(R.id.tv_city_name);
        // The name is shown without its final character, so a five-character name shows its first
        // four. An empty or null name leaves the text view unchanged.
        if (!TextUtils.isEmpty(item.getCity_name())) {
            if (item.getCity_name().length() > 0)
                tvCityName.setText(item.getCity_name().substring(0, item.getCity_name().length()-1));
        }

        // GONE is used rather than INVISIBLE, so unselected rows reserve no space for the mark.
        helper.getView(R.id.iv_city_select).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);

        ImageView city_name = helper.getView(R.id.iv_city_name);
        city_name.setImageResource(getCityImg(item.getCity_id()));


    }

    /**
     * 根据code 选图标
     */
    private int getCityImg(int code) {
        // Maps each of the eighteen listed ids to its own icon. Any id not in the switch falls
        // back to the first icon, the same one used for 410100.
        switch (code) {
            case 410100:
                return R.mipmap.dh_city_1;
            case 410200:
                return R.mipmap.dh_city_2;
            case 410300:
                return R.mipmap.dh_city_3;
            case 410400:
                return R.mipmap.dh_city_4;
            case 410500:
                return R.mipmap.dh_city_5;
            case 410600:
                return R.mipmap.dh_city_6;
            case 410700:
                return R.mipmap.dh_city_7;
            case 410800:
                return R.mipmap.dh_city_8;
            case 410881:
                return R.mipmap.dh_city_9;
            case 410900:
                return R.mipmap.dh_city_10;
            case 411000:
                return R.mipmap.dh_city_11;
            case 411100:
                return R.mipmap.dh_city_12;
            case 411200:
                return R.mipmap.dh_city_13;
            case 411300:
                return R.mipmap.dh_city_14;
            case 411400:
                return R.mipmap.dh_city_15;
            case 411500:
                return R.mipmap.dh_city_16;
            case 411600:
                return R.mipmap.dh_city_17;
            case 411700:
                return R.mipmap.dh_city_18;

        }
        return R.mipmap.dh_city_1;
    }
}
