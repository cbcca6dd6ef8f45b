/*
 * Shows each joined circle as a name label plus an icon loaded through GlideUtils. There is one
 * circle per row, and this class adds no click handling of its own.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.UserCircleBaseInfo;
import dahe.cn.dahelive.utils.GlideUtils;

import java.util.List;

public class MyJoinCircleFriendAdapter extends BaseQuickAdapter<UserCircleBaseInfo, BaseViewHolder> {


    public MyJoinCircleFriendAdapter(List<UserCircleBaseInfo> data) {
        super(R.layout.item_my_join_circle_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCircleBaseInfo item) {
        helper.setText(R.id.tv_name, item.getCircleName());
        ImageView imageView = helper.getView(R.id.img_picture);
        GlideUtils.with(mContext, item.getIcon(), imageView);
    }


}
