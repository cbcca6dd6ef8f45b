/*
 * Shows a horizontal row of subscription entries with a community name and image. The first slot
 * always shows a fixed icon_subscriber image instead of the item's own image.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.List;

public class HorizontalSubscribeAdapter extends BaseQuickAdapter<WealthInfo.RecommendSubListBean, BaseViewHolder> {

    public HorizontalSubscribeAdapter(List<WealthInfo.RecommendSubListBean> data) {
        super(R.layout.item_reporter_recycleview,data);
    }

    public HorizontalSubscribeAdapter() {
        super(R.layout.item_reporter_recycleview);
    }

    @Override
    protected void convert(BaseViewHolder helper, WealthInfo.RecommendSubListBean item) {
        helper.setText(R.id.reporter_name,item.getCommunityName());
        RoundedImageView view = helper.getView(R.id.img_reporter);
        // Layout position 0 ignores the item's image and loads an empty URL with icon_subscriber.
        // The name is still bound from the item.
        int lastPosition = helper.getLayoutPosition();
        if (lastPosition==0){
            GlideUtils.with(mContext,"",R.drawable.icon_subscriber,view);
        }else {
            // A null image URL becomes "" before reaching GlideUtils, with icon_zw_16_9 passed
            // alongside.
            GlideUtils.with(mContext,item.getCommunityImg()!=null?item.getCommunityImg():"",R.drawable.icon_zw_16_9,view);
        }
    }
}
