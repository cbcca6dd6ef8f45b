/*
 * Binds one reporter per row with a name, an introduction and a circular avatar loaded through
 * GlideUtils.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.Level0Item;
import dahe.cn.dahelive.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReportInfoAdapter extends BaseQuickAdapter<Level0Item.UserListDTO, BaseViewHolder> {

    public ReportInfoAdapter(List<Level0Item.UserListDTO> data) {
        super(R.layout.item_report_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Level0Item.UserListDTO item) {
        // A null entry skips all binding, so no getter is ever called on it.
        if(item!=null){
            helper.setText(R.id.tv_name, item.getUserName())
                    .setText(R.id.tv_introduction,item.getUserRescribe());
            CircleImageView headImg = helper.getView(R.id.img_head);
            GlideUtils.with(mContext,item.getHeadImg(),headImg);
        }
    }
}
