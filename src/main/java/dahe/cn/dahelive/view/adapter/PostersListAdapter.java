/*
 * Poster-list rows pair an image loaded from the item's icon with the item's title.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.PostersListBean;
import dahe.cn.dahelive.utils.GlideUtils;

import java.util.List;

public class PostersListAdapter extends BaseQuickAdapter<PostersListBean, BaseViewHolder> {

    public PostersListAdapter(List<PostersListBean> data) {
        super(R.layout.item_posters_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostersListBean item) {
        ImageView mIv = helper.getView(R.id.img_item_posters);
        GlideUtils.with(mContext, item.getIcon(), mIv);

        // Concatenating "" means a null title renders as the text "null" instead of an empty view.
        helper.setText(R.id.tv_item_posters, item.getTitle() + "");
    }
}
