/*
 * Renders a list mixing header rows (type 1) and module rows (type 2), each wrapping one
 * special-topic module. addItemTypes maps type 1 to the header layout and type 2 to the module
 * layout that SpecialAdapter also uses. convert binds data only to type 2 rows, which show the
 * module title and all of its news items in a nested list with no expand toggle. Tapping a news
 * item opens it.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.NewsJumpUtil;
import dahe.cn.dahelive.view.bean.PinnedHeaderEntity;
import dahe.cn.dahelive.view.bean.SpecialInfo;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.List;

/**
 * 自定义Adapter继承BaseHeaderAdapter
 */
public class SpecialDetailsAdapter extends BaseHeaderAdapter<PinnedHeaderEntity<SpecialInfo.ModelDataListBean>> {

    public SpecialDetailsAdapter(List<PinnedHeaderEntity<SpecialInfo.ModelDataListBean>> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PinnedHeaderEntity<SpecialInfo.ModelDataListBean> data) {
        switch (helper.getItemViewType()) {
            // Header rows are left as inflated, with no data bound.
            case 1: //type 为1的时候 加载headerView
                break;
            case 2://type 为2的时候 加载normalView

                // A null or empty news list hides the header bar and nested list, so a recycled
                // holder shows no stale rows.
                if (data.getData().getNewsList() != null && data.getData().getNewsList().size() > 0) {
                    helper.setGone(R.id.rl_select_more, true)
                            .setText(R.id.tv_title_type, data.getData().getModelName());
                    RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                    recyclerView.setVerticalScrollBarEnabled(false);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    List<WealthInfo.DataListBean> itemList = data.getData().getNewsList();
                    // The whole list is shown at once, so the toggle row in the shared layout is
                    // never touched here.
                    WealthNewsAdapter adapter = new WealthNewsAdapter(itemList);
                    recyclerView.setAdapter(adapter);
                    // A tapped news item opens as in SpecialAdapter.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The position indexes itemList directly, because that is the list the
                            // inner adapter was built from.
                            NewsJumpUtil.newsJump(itemList.get(position), mContext);
                        }
                    });
                } else {
                    helper.setGone(R.id.rl_select_more, false)
                            .setGone(R.id.recyclerView, false);
                }
                break;
        }


    }

    @Override
    protected void addItemTypes() {
        // These numbers must match the cases that convert switches on.
        addItemType(1, R.layout.item_adapter_head);
        addItemType(2, R.layout.adapter_special);
    }
}
