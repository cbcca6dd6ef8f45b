/*
 * Inflates item_im_friendlist for each String item, starting with no data. convert binds no values
 * into the row.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;

public class IMFriendListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public IMFriendListAdapter() {
        super(R.layout.item_im_friendlist, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
