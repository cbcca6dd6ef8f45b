/*
 * Binds each subscription item to a row showing its name and a round, cropped avatar loaded
 * through xUtils.
 */
package dahe.cn.dahelive.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.ElectSubscribeModel;

/**
 * 直播厅头部的推荐订阅号（横向）：头像 + 名称
 */
public class AddHeaderSubscribeAdapter extends BaseQuickAdapter<ElectSubscribeModel.DataArray, BaseViewHolder> {

    public AddHeaderSubscribeAdapter() {
        super(R.layout.item_header_subscribe);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectSubscribeModel.DataArray item) {
        helper.setText(R.id.item_header_subscribe_txt_name, item.getSubscribe_name());
        // These options are built again for every row that is bound.
        ImageOptions options = new ImageOptions.Builder().setCircular(true).setCrop(true).setSize(80, 80).build();
        x.image().bind((ImageView) helper.getView(R.id.item_header_subscribe_img_head), item.getSubscribe_img(), options);
    }
}
