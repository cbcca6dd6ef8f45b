/*
 * Binds circle entries to list rows showing an icon, the circle name, member and post counts, and
 * a join button whose label and background follow the item's state. Clicks on the join button are
 * registered with the adapter, so the host's child-click listener receives them instead of the row
 * click.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.CirCleFriendBean;
import dahe.cn.dahelive.utils.GlideUtils;

import java.util.List;

public class CircleFriendAdapter extends BaseQuickAdapter<CirCleFriendBean, BaseViewHolder> {


    public CircleFriendAdapter(List<CirCleFriendBean> items) {
        super(R.layout.item_circle_friend, items);

    }

    @Override
    protected void convert(BaseViewHolder helper, CirCleFriendBean item) {
        helper.addOnClickListener(R.id.tv_join);
        RoundedImageView roundedImageView = helper.getView(R.id.rimg_circle);
        GlideUtils.with(mContext, item.getIcon(), roundedImageView);
        helper.setText(R.id.tv_title, item.getCircleName());
        // For example, userNum 12 and postsNum 3 render as "12人加入 . 3帖子".
        helper.setText(R.id.tv_desc, item.getUserNum() + "人加入 . " + item.getPostsNum() + "帖子");
        setFocus(helper.getView(R.id.tv_join), item.getState());


    }

    /**
     * Zero means not joined and shows "+加入" on the normal background, while any other value,
     * including negatives, shows "已加入" on the after-join background. A null view is ignored.
     */
    public void setFocus(TextView tvFocus, int isCollection) {
        if (tvFocus != null) {
            if (isCollection == 0) {
                tvFocus.setText("+加入");
                tvFocus.setBackgroundResource(R.drawable.shape_guanzhu);
            } else {
                tvFocus.setText("已加入");
                tvFocus.setBackgroundResource(R.drawable.shape_guanzhuafter);
            }
        }
    }

}
