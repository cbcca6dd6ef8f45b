/*
 * Binds home menu entries, loading each icon from its image address through GlideUtils and showing
 * its title text. The caller chooses the layout, which must contain the iv_menu_icon and tv_menu
 * views.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.HomeMenuBean;
import dahe.cn.dahelive.utils.GlideUtils;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenuBean.DataBean, BaseViewHolder> {

    public HomeMenuAdapter(int layoutResId, List<HomeMenuBean.DataBean> beans) {
        super(layoutResId, beans);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean.DataBean item) {
        // The view is cast to ImageView, so the caller's layout must use an ImageView or a
        // subclass for iv_menu_icon.
        GlideUtils.with(mContext,item.getGnImg(), (ImageView) helper.getView(R.id.iv_menu_icon));
        helper.setText(R.id.tv_menu,item.getGnTitle());

    }


}
