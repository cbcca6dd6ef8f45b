/*
 * Shows special-topic cards whose root width is computed from the screen. Each card loads the
 * item's news image and sets its title.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.WealthInfo;

public class HomeSpecialAdapter extends BaseQuickAdapter<WealthInfo.DataListBean, BaseViewHolder> {

    public HomeSpecialAdapter() {
        super(R.layout.item_special_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WealthInfo.DataListBean item) {
        LinearLayout rootLl = helper.getView(R.id.root_ll);
        // The cast requires root_ll to be the item's root view inside a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) rootLl.getLayoutParams();
        // Width is (screen minus 148dp) / 1.6. For example, on 1080px at density 3: (1080 - 444) /
        // 1.6 = 397.5, truncated to 397px.
        layoutParams.width = (int) ((CommonUtils.getScreenWidth(mContext)-CommonUtils.dip2px(mContext,148))/1.6);
        rootLl.setLayoutParams(layoutParams);
        // With no image URL the load is skipped, and special_img is cleared.
        if (!CommonUtils.isEmpty(item.getNewsImg())){
            GlideUtils.with(mContext,item.getNewsImg(),helper.getView(R.id.special_img));
        } else {
            ((ImageView) helper.getView(R.id.special_img)).setImageDrawable(null);
        }
        helper.setText(R.id.title_special_tv,item.getNewsTitle());
    }
}
