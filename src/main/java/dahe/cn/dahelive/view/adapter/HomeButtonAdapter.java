/*
 * Binds home buttons, each showing a title and a drawable resource id taken from its bean.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.HomeButtonBean;

public class HomeButtonAdapter extends BaseQuickAdapter<HomeButtonBean, BaseViewHolder> {


    public HomeButtonAdapter() {
        // Takes only the layout, so items must be given to the adapter later before any button
        // shows.
        super(R.layout.home_button);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeButtonBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setImageResource(R.id.img_logo, item.getMipmap());
    }

}
