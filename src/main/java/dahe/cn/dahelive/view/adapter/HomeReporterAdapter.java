/*
 * Shows a list of reporters, each with a name and a head image loaded from the reporter's URL,
 * with icon_default_head also passed to GlideUtils.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.WealthInfo;

public class HomeReporterAdapter extends BaseQuickAdapter<WealthInfo.DataListBean.ReporterList, BaseViewHolder> {
    public HomeReporterAdapter() {
        // Starts with no data; rows appear once a list is supplied later.
        super(R.layout.item_reporter_recycleview,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, WealthInfo.DataListBean.ReporterList item) {
        helper.setText(R.id.reporter_name,item.getReporterName());
        GlideUtils.with(mContext, item.getReporterHeadImg(),R.drawable.icon_default_head, (RoundedImageView) helper.getView(R.id.img_reporter));

    }
}
