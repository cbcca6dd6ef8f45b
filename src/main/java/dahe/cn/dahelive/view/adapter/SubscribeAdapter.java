/*
 * Binds subscription items as a title and a cover image. The cover URL is the first entry of the
 * item's comma-separated image field. If that field is empty, an empty string is passed to the
 * image loader instead.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.Arrays;
import java.util.List;

/**
 * 订阅适配器
 */
public class SubscribeAdapter extends BaseQuickAdapter<WealthInfo.DataListBean, BaseViewHolder> {
    public SubscribeAdapter(List<WealthInfo.DataListBean> data) {
        super(R.layout.item_subscribe_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WealthInfo.DataListBean bean) {
        helper.setText(R.id.tv_news_title, bean.getNewsTitle());
        RoundedImageView iv_news = helper.getView(R.id.iv_news);
        String imgUrl = "";
        //取逗号分隔的第一张图片
        if (!CommonUtils.isEmpty(bean.getNewsImg())) {
            // For "a.jpg,b.jpg", entry 0 is "a.jpg". A field without commas yields itself as the
            // single entry.
            List<String> imgList = Arrays.asList(bean.getNewsImg().split(","));
            imgUrl = imgList.get(0);
        }
        GlideUtils.with(mContext, imgUrl, iv_news);

    }

    /**
     * 展示新闻标签
     */
    private void companyLabel(BaseViewHolder helper, WealthInfo.DataListBean.NewsListBean newsListBean) {
        TextView tv_news_lable = helper.getView(R.id.tv_news_lable);
        if (newsListBean.getTypesOf() == 7) {
            CommonUtils.setCoustomText(mContext, tv_news_lable, newsListBean.getNewsLabel(), "#FFFFFF", newsListBean.getLabelColour());
        } else if (newsListBean.getTypesOf() == 8) {
            CommonUtils.setCoustomText(mContext, tv_news_lable, newsListBean.getNewsLabel(), "#FFFFFF", newsListBean.getLabelColour());
        } else {
            if (CommonUtils.isEmpty(newsListBean.getLabelColour())) {//文字为深灰底色：#FFFFFF
                CommonUtils.setCoustomText(mContext, tv_news_lable, newsListBean.getNewsLabel(), "#333333", "#FFFFFF");
            } else {
                CommonUtils.setCoustomText(mContext, tv_news_lable, newsListBean.getNewsLabel(), newsListBean.getLabelColour(), "#FFFFFF");
            }
        }
    }

}
