/*
 * Binds banner entries into a layout chosen by the caller, setting each caption and loading each
 * image through GlideUtils.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.List;

public class ReporterCoverAdapter extends BaseQuickAdapter<WealthInfo.BannerBean,BaseViewHolder> {


    /**
     * The layout given here must contain tv_report_cover and iv_report_cover, because convert
     * looks up both ids.
     */
    public ReporterCoverAdapter(int layoutResId, List<WealthInfo.BannerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WealthInfo.BannerBean item) {

        helper.setText(R.id.tv_report_cover,item.getCarouselName());

        GlideUtils.with(mContext,item.getCarouselImg(),(ImageView) helper.getView(R.id.iv_report_cover));
    }
}
