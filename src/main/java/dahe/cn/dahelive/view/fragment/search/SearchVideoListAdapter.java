/*
 * Binds video search results to rows of item_search_videolist. convert sizes the thumbnail from
 * the screen width and sets the image and a tag for live (type 7) and short-video (type 8) items.
 * It then calls setDefaultValut for the title, source, avatar, time and comment count, and
 * companyLabel for the coloured label. Most choices depend on getTypesOf(). Each helper wraps its
 * work in try/catch, so a failure such as an unparseable colour string is logged and ends that
 * helper, while the other helper still runs.
 */
package dahe.cn.dahelive.view.fragment.search;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyvotor.library.utils.XDUtils;
import cn.cyvotor.library.utils.string.XDStringUtils;
import cn.cyvotor.library.widegts.XDImgAndTextLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.WealthInfo;

public class SearchVideoListAdapter extends BaseQuickAdapter<WealthInfo.DataListBean, BaseViewHolder> {

    public SearchVideoListAdapter() {
        super(R.layout.item_search_videolist);
    }

    @Override
    protected void convert(BaseViewHolder helper, WealthInfo.DataListBean item) {
        //图片宽高按屏幕宽度计算
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.item_search_video_img).getLayoutParams();
        // The thumbnail is square, (screen width - 24dp) * 5 / 18 pixels, multiplied before
        // dividing so integer division loses less; on a 1080px-wide screen where dip2px gives 72
        // for 24, the side is (1080 - 72) * 5 / 18 = 280.
        layoutParams.width = layoutParams.height = (ScreenUtils.getScreenWidth() - CommonUtils.dip2px(mContext, 24)) * 5 / 18;
        helper.getView(R.id.item_search_video_img).setLayoutParams(layoutParams);

        // Only types 7 and 8 set the thumbnail and the tag text here; other types set neither.
        if (item.getTypesOf()==7){
            TextView zhiboiv= (TextView) helper.getView(R.id.lable_tv);
            CommonUtils.setCoustomText2(mContext,zhiboiv,"直播","#FFFFFF","#D81F22");
            GlideUtils.with(mContext, item.getVideo_img(), (ImageView) helper.getView(R.id.item_search_video_img));
        }else if (item.getTypesOf()==8){
            GlideUtils.with(mContext, item.getShort_video_surface_img(), (ImageView) helper.getView(R.id.item_search_video_img));
            //短视频标签
            TextView duanshiohiv= (TextView) helper.getView(R.id.lable_tv);
            // #99000000 is black with alpha 0x99, so the short-video tag sits on a translucent
            // background.
            CommonUtils.setCoustomText2(mContext,duanshiohiv,"短视频","#FFFFFF","#99000000");
        }

        // The title and source are bound before the label, and each helper catches its own
        // exceptions.
        setDefaultValut(helper, item);
        companyLabel(helper, item);
    }

    //公用标签
    private void companyLabel(BaseViewHolder helper, WealthInfo.DataListBean item) {
        try {
            TextView lableTv = (TextView) helper.getView(R.id.tv_news_lable);

            // Type 7 always shows the label and parses its colour with no empty check, so a
            // missing colour goes to the catch after the text has been set.
            if (item.getTypesOf() == 7) {
                lableTv.setVisibility(View.VISIBLE);
                lableTv.setText(item.getNewsLabel());
                lableTv.setTextColor(Color.parseColor(item.getLabelColour()));

            } else if (item.getTypesOf() == 8) {
                // Type 8 keeps the label visible even when it is blank, clearing its text; the
                // colour changes only when one is given.
                lableTv.setVisibility(View.VISIBLE);
                if (!CommonUtils.isEmpty(item.getNewsLabel())) {
                    lableTv.setText(item.getNewsLabel());
                    if (!CommonUtils.isEmpty(item.getLabelColour())) {
                        lableTv.setTextColor(Color.parseColor(item.getLabelColour()));// 获得字体颜色
                    }
                } else {
                    lableTv.setText("");
                }
            } else if (item.getTypesOf() == 14) {
                // Type 14 hides the label when it is empty.
                if (CommonUtils.isEmpty(item.getNewsLabel())) {
                    lableTv.setVisibility(View.GONE);
                } else {
                    lableTv.setVisibility(View.VISIBLE);
                    lableTv.setText(item.getNewsLabel());
                    if (!CommonUtils.isEmpty(item.getLabelColour())) {
                        lableTv.setTextColor(Color.parseColor(item.getLabelColour()));// 获得字体颜色
                    }
                }
            } else {
                if (!CommonUtils.isEmpty(item.getNewsLabel())) {
                    lableTv.setVisibility(View.VISIBLE);
                    // Other types use the news_color resource when no colour string is given, and
                    // hide the label when it is empty.
                    if (CommonUtils.isEmpty(item.getLabelColour())) {
                        lableTv.setText(item.getNewsLabel());
                        lableTv.setTextColor(mContext.getResources().getColor(R.color.news_color));// 获得字体颜色
                    } else {
                        lableTv.setText(item.getNewsLabel());
                        lableTv.setTextColor(Color.parseColor(item.getLabelColour()));// 获得字体颜色
                    }
                } else {
                    lableTv.setVisibility(View.GONE);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /*
     * 描述:设置默认值
     */
    private void setDefaultValut(BaseViewHolder helper, WealthInfo.DataListBean item) {
        try {
            // Title by type: 3 and 4 use the item title, 7 the video title, 8 the short-video
            // title, 11 the subject title, 14 the advert title, and every other type the news
            // title.
            if (item.getTypesOf() == 3 || item.getTypesOf() == 4) {
                helper.setText(R.id.tv_news_title, item.getItemTitle());
            } else if (item.getTypesOf() == 7) {
                helper.setText(R.id.tv_news_title, item.getVideo_title());
            } else if(item.getTypesOf()==8){
                helper.setText(R.id.tv_news_title, item.getShort_video_title());
            }  else if (item.getTypesOf() == 11) {//如果是话题专区
                helper.setText(R.id.tv_news_title, item.getSubjectTitle());
            } else if (item.getTypesOf() == 14) {//如果是广告
                helper.setText(R.id.tv_news_title, item.getAdv_title());
            } else {
                helper.setText(R.id.tv_news_title, item.getNewsTitle());
            }
            if (XDUtils.isEmpty(item.getCommunityName())) {
                helper.setText(R.id.tv_news_source, item.getCommunityName());
            }
            // Types 3, 4 and 11 show the user's avatar; the others show the community image.
            if (item.getTypesOf() == 3 || item.getTypesOf() == 4 || item.getTypesOf() == 11) {
                GlideUtils.with(mContext, item.getUser_head(), (ImageView) helper.getView(R.id.source_img));
            } else {
                GlideUtils.with(mContext, item.getCommunityImg(), (ImageView) helper.getView(R.id.source_img));
            }

            //发布时间
            if (item.getTypesOf() == 11) {
                if (!CommonUtils.isEmpty(item.getPubTime())) {
                    // If formatting throws, the inner catch leaves the time view as it was and
                    // binding goes on.
                    try {
                        helper.setText(R.id.tv_time, DateUtils.formatNewsTime(item.getPubTime()));
                        // setGone's boolean means visible, so true shows the time and false hides
                        // it.
                        helper.setGone(R.id.tv_time, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            } else {
                if (!CommonUtils.isEmpty(item.getNewsPublishDate())) {
                    try {
                        helper.setText(R.id.tv_time, DateUtils.formatNewsTime(item.getNewsPublishDate()));
                        helper.setGone(R.id.tv_time, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }

            // Source text: adverts show their remark; other types show the community name, then
            // the user name, and the view is hidden when both are empty.
            if (item.getTypesOf() == 14) {//广告位置显示广告提供商名字
                helper.setGone(R.id.tv_news_source, true).setText(R.id.tv_news_source, item.getRemark());
            } else {
                if (!CommonUtils.isEmpty(item.getCommunityName())) {
                    helper.setGone(R.id.tv_news_source, true).setText(R.id.tv_news_source, item.getCommunityName());
                } else if (!CommonUtils.isEmpty(item.getUser_name())) {
                    helper.setGone(R.id.tv_news_source, true).setText(R.id.tv_news_source, item.getUser_name());
                } else {
                    helper.setGone(R.id.tv_news_source, false);
                }
            }

            //评论数量
            XDImgAndTextLayout commentIv = (XDImgAndTextLayout) helper.getView(R.id.comment_xd);
            try {
                // Only types 2, 7, 8 and 28 show a real comment count, formatted by XDStringUtils
                // in its English style; other types, and any formatting failure, show 0.
                if (item.getTypesOf() == 2 || item.getTypesOf() == 7 || item.getTypesOf() == 8 || item.getTypesOf() == 28) {
                    commentIv.setText(XDStringUtils.formatNumber(item.getNewsCommentsNum(), XDStringUtils.XDFormatterNumber.English));
                } else {
                    commentIv.setText("0");
                }

            } catch (Exception e) {
                commentIv.setText("0");
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Reached when any earlier step throws, and the steps after it, such as the comment
            // count, are then skipped.
            e.printStackTrace();
        }

    }
}
