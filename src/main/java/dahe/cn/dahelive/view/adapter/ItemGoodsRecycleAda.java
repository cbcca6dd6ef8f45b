/*
 * Renders review images from plain URL strings. Each image cell is made square at a third of the
 * screen width before its image loads. The item layout's evaluate_img must sit in a LinearLayout,
 * because its layout params are cast to LinearLayout.LayoutParams.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 类描述：评论图片
 */
public class ItemGoodsRecycleAda extends BaseQuickAdapter<String, BaseViewHolder> {
    public ItemGoodsRecycleAda(List<String> data) {
        super(R.layout.item_evaluate_img, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String s) {
        ImageView imageView = helper.getView(R.id.evaluate_img);
        //设置图片的宽高
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Three cells fit across once 40dp of spacing is removed. For example, a 1080px screen at
        // 3x density gives (1080 - 120) / 3 = 320px, and the height uses the same value.
        params.width = (ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 40)) / 3;
        params.height = (ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 40)) / 3;
        params.topMargin = CommonUtils.dip2px(mContext,2);
        imageView.setLayoutParams(params);
        //加载图片
        ImageView image = new WeakReference<>(imageView).get();
        if (image != null) {
            GlideUtils.with(mContext,s,R.drawable.icon_zw_16_9,image);
        }
    }
}
