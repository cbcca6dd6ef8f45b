/*
 * Binds selectable people to single-line rows that show only each person's user name.
 */
package dahe.cn.dahelive.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.view.bean.DraftSelectPerson;

public class DraftSelectPersonAdapter extends BaseQuickAdapter<DraftSelectPerson, BaseViewHolder> {

    public DraftSelectPersonAdapter() {
        // Created without a data list, so rows appear only once a list is given to the adapter
        // later.
        super(R.layout.item_draft_select_person, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DraftSelectPerson item) {
        helper.setText(R.id.tv_name, item.getUserName());
    }
}
