/*
 * Binds subscription entries into the reporter-list row layout, hiding the controls a subscription
 * does not use and showing its name, subscriber count and picture.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.AllSubscriptionInfo;

/**
 * 描述:全部订阅列表adapter
 */
public class AllSubscriptionListAdapter extends BaseQuickAdapter<AllSubscriptionInfo, BaseViewHolder> {
    public AllSubscriptionListAdapter() {
        // Passing null as the data makes the list start empty until setNewData is called.
        super(R.layout.item_reporterlist_recycleview,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllSubscriptionInfo item) {
        // In this adapter, setGone(id, true) makes a view visible and false removes it. iv_back is
        // shown, while the checkbox and the authentication badge are removed. The count is
        // followed by "订阅", so 25 becomes "25订阅".
        helper.setGone(R.id.iv_back,true)
                .setGone(R.id.item_cb_shopada,false)
                .setGone(R.id.img_authentication,false)
                .setText(R.id.reporter_position,"")
                .setText(R.id.reporter_name, item.getCommunityName())
                .setText(R.id.reporter_summary, item.getFollowNumber()+"订阅");
        RoundedImageView pictureImg = helper.getView(R.id.reporter_img);
        // The icon_zw_16_9 drawable is passed as the placeholder for the subscription image.
        GlideUtils.with(mContext, item.getCommunityImg(), R.drawable.icon_zw_16_9, pictureImg);
    }


}
