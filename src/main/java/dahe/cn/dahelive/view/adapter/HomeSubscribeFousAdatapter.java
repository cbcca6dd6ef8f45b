/*
 * Binds each followed-community chip by loading its image and writing its name, with no click
 * handling of its own.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.SubscribeFocusItemBean;
import dahe.cn.dahelive.utils.GlideUtils;

import java.util.List;

public class HomeSubscribeFousAdatapter extends BaseQuickAdapter<SubscribeFocusItemBean, BaseViewHolder> {
    public HomeSubscribeFousAdatapter(int layoutResId, @Nullable List<SubscribeFocusItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeFocusItemBean item) {
        // Loads the community image through GlideUtils into img_subscribe and puts the community
        // name under it.
        GlideUtils.with(mContext, item.getCommunityImg(), (ImageView)helper.getView(R.id.img_subscribe));
        helper.setText(R.id.subscribe_name,item.getCommunityName());
    }
}
