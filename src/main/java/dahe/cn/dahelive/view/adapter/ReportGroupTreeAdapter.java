/*
 * Shows reporter groups as expandable rows, each holding a nested list of its users, and lets the
 * user pick at most three reporters across all groups. Tapping a group title flips that group's
 * expand flag on the data item and rebinds the row. convert then either shows the nested list
 * through a new GroupReportInfoAdapter or hides it. Selection is stored on each user object, and
 * getSelectReporterList scans every group to collect it.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.Level0Item;
import dahe.cn.dahelive.utils.RecyclerViewDividerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 按分组展开并多选记者的数据适配器
 */
public class ReportGroupTreeAdapter extends BaseQuickAdapter<Level0Item, BaseViewHolder> {

    public ReportGroupTreeAdapter() {
        super(R.layout.item_group_expandable_lv0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Level0Item item) {
        // The count in parentheses is the group's full user count, not the number selected; a
        // group "A" with 4 users shows "A(4)".
        helper.setText(R.id.tv_title, item.getGroupName() + "(" + item.getUserList().size() + ")");
        ImageView iv = helper.getView(R.id.iv);//横竖箭头
        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than captured at bind time,
                // so the toggle hits the right item even after the list has shifted.
                int pos = helper.getLayoutPosition();
                getData().get(pos).setmExpandable(!getData().get(pos).ismExpandable());
                // Rebinding the row makes convert run again, which applies the new arrow and the
                // new nested-list visibility.
                notifyItemChanged(pos);
            }
        });
        boolean isexpandable = item.ismExpandable();
        RecyclerView recyclerView = helper.getView(R.id.rcv_item);
        if (isexpandable) {
            iv.setImageResource(R.mipmap.ic_arrow_down);
            recyclerView.setVisibility(View.VISIBLE);
            List<Level0Item.UserListDTO> list = item.getUserList();
            // A new layout manager and a new nested adapter are created every time an expanded
            // group is bound. The nested adapter is built over the item's own user list, so
            // selections made there change the same objects that getSelectReporterList reads.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            //复用的列表只加一次分割线
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(RecyclerViewDividerUtils.getRecyclerViewDivider(mContext));
            }
            recyclerView.setLayoutManager(layoutManager);
            GroupReportInfoAdapter adapter = new GroupReportInfoAdapter(list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    Level0Item.UserListDTO dto = ((Level0Item.UserListDTO) baseQuickAdapter.getData().get(i));
                    if (dto.isSelect()) {
                        //说明被选中了
                        dto.setSelect(false);
                    } else {
                        //没被选中
                        if (getSelectReporterList().size() >= 3) {
                            // The limit counts selected users in every group, so three picks in
                            // one group block further picks in all the others. Deselecting is
                            // never blocked.
                            ToastUtils.showShort("最多@3个记者");
                            return;
                        }
                        dto.setSelect(true);
                    }
                    // Only the tapped nested row is refreshed; the outer group rows are not
                    // rebound.
                    baseQuickAdapter.notifyItemChanged(i);
                }
            });

        } else {
            iv.setImageResource(R.mipmap.ic_arrow_up);
            recyclerView.setVisibility(View.GONE);
        }
    }
    /**
     * 获取已选择的记者
     */
    public List<Level0Item.UserListDTO> getSelectReporterList() {
        // Walks every group's user list in order and skips null entries. The result is a new list,
        // and it is empty when nothing is selected.
        List<Level0Item.UserListDTO> list = new ArrayList<>();
        List<Level0Item> data = getData();
        for (int i = 0; i < data.size(); i++) {
            List<Level0Item.UserListDTO> userList = data.get(i).getUserList();
            for (int j = 0; j < userList.size(); j++) {
                if (userList.get(j) != null && userList.get(j).isSelect()) {
                    list.add(userList.get(j));
                }
            }
        }
        return list;
    }
}
