/*
 * Binds each subscription item to a row with an avatar, name, subscriber count and a follow
 * checkbox. The checkbox text and checked state follow is_follow. Taps on the checkbox go to the
 * adapter's child-click listener.
 */
package dahe.cn.dahelive.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.ElectSubscribeModel;

/**
 * 订阅号列表（分类页、搜索页）：头像、名称、订阅数、订阅按钮
 */
public class ChooseSubscribeTabAdapter extends BaseQuickAdapter<ElectSubscribeModel.DataArray, BaseViewHolder> {

    /**
     * One options object is shared by all rows, so it is built only once per adapter.
     */
    private final ImageOptions options = new ImageOptions.Builder()
            .setFadeIn(true)
            .setCircular(true)
            .setCrop(true)
            .setSize(120, 120)
            .build();

    public ChooseSubscribeTabAdapter() {
        super(R.layout.item_choose_subscribe);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElectSubscribeModel.DataArray item) {
        // Only the value 1 counts as followed; any other value shows the unfollowed state.
        boolean followed = item.getIs_follow() == 1;
        helper.setText(R.id.item_choose_subscribe_txt_name, item.getSubscribe_name())
                .setText(R.id.item_choose_subscribe_txt_num, item.getTotal_number() + "订阅")
                .setText(R.id.item_checkbox_follow_state, followed ? "已订阅" : "订阅")
                .addOnClickListener(R.id.item_checkbox_follow_state);
        android.widget.CheckBox follow = helper.getView(R.id.item_checkbox_follow_state);
        // Set on every bind, because recycled rows otherwise keep the checked state of their
        // previous item.
        follow.setChecked(followed);
        x.image().bind((ImageView) helper.getView(R.id.item_choose_subscribe_img_head), item.getSubscribe_img(), options);
    }
}
