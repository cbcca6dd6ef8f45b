/*
 * Nested list adapter for one home page group. The view type of each item is its show type. Types
 * 1, 2 and 3 all use the same layout, and initView fills it the same way for each, except that
 * show type 3 hides the title and widens the card.
 */
package dahe.cn.dahelive.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.facebook.drawee.view.SimpleDraweeView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.HomePageVideoModel;
import dahe.cn.dahelive.play.wkvideoplayer.util.DensityUtil;
import dahe.cn.dahelive.tools.ImageLoaderUtils;

import java.text.DecimalFormat;

public class HomePageVideoListAdapter extends BaseQuickAdapter<HomePageVideoModel, BaseViewHolder> {
    public HomePageVideoListAdapter() {
        // No single layout is passed because layouts are supplied per view type by the multi-type
        // delegate registered below.
        super(null);

        setMultiTypeDelegate(new MultiTypeDelegate<HomePageVideoModel>() {
            @Override
            protected int getItemType(HomePageVideoModel homePageVideoModel) {
                //根据实体类来判断布局类型
                return homePageVideoModel.getShow_type();
            }
        });
        // All three registered types point to the same layout, so they differ only in what
        // initView changes for type 3.
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_homepage_video_shownormal_view)
                .registerItemType(2, R.layout.item_homepage_video_shownormal_view)
                .registerItemType(3, R.layout.item_homepage_video_shownormal_view);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageVideoModel item) {
        switch (helper.getItemViewType()) {
            case 1:
                initView(helper, item);
                break;
            case 2:
                initView(helper, item);
                break;
            case 3:
                initView(helper, item);
                break;
            // View types other than 1 to 3 are left unbound here.
            default:
                break;
        }
    }

    private void initView(BaseViewHolder helper, HomePageVideoModel item) {
        helper.setText(R.id.item_hpr_video_title, item.getVideo_title())
                .setText(R.id.item_hpr_video_lookusernum, changedouble(item.getUser_num()))
                .setText(R.id.item_hpr_video_username, item.getUser_name());
        // The cover is requested only when the item carries an image URL.
        if (item.getVideo_img() != null) {
            ImageLoaderUtils.setImage((SimpleDraweeView) helper.getView(R.id.item_hpr_video_img_livephoto), item.getVideo_img());
        }
        if (item.getShow_type() == 3) {
            CardView cardView = helper.getView(R.id.item_hpr_video_cardview);
            TextView textView = helper.getView(R.id.item_hpr_video_title);
            textView.setVisibility(View.GONE);

            // card width: a third of the screen plus a third of that
            float thirdWidth = DensityUtil.getWidthInPx(mContext) / 3.0F;
            float extraWidth = thirdWidth / 3.0F;
            float cardWidth = thirdWidth + extraWidth;
            // On a 1080 px wide screen this gives 360 + 120 = 480 px, which is 4/9 of the width.
            // The int cast drops any fraction.
            cardView.getLayoutParams().width = (int) cardWidth;
        }

    }

    /**
     * Same shortening as the other adapters: 9999 stays "9999" and 25000 becomes "2.5万".
     */
    private String changedouble(int data) {
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        if (data < 10000) {
            return (data + "");
        } else {
            return decimalFormat.format(data / 10000.0) + "万";//format 返回的是字符串
        }
    }
}
