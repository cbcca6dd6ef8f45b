/*
 * Shows each Level0Item as a group row titled with its name and member count, with an arrow that
 * expands or collapses a nested three-column grid of that group's users. Tapping the title flips
 * the item's expanded flag and calls notifyItemChanged, so convert runs again and draws the arrow
 * and grid from the flag. Each expanded bind builds a new ReportInfoAdapter over the group's
 * non-null users. Tapping a user opens ReporterDetailsActivity with that user's id, name and head
 * image.
 */
package dahe.cn.dahelive.view.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.Level0Item;
import dahe.cn.dahelive.view.activity.ReporterDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportTreeAdapter extends BaseQuickAdapter<Level0Item, BaseViewHolder> {

    public ReportTreeAdapter() {
        super(R.layout.item_expandable_lv0);
    }

    @Override
    protected void convert(BaseViewHolder helper , Level0Item item) {
        // The count uses the raw list size, null entries included: five entries with one null read
        // "(5人)" while the grid shows four.
        helper.setText(R.id.tv_title, item.getGroupName()+"("+item.getUserList().size()+"人)");
        ImageView imageView = helper.getView(R.id.iv);
        helper.getView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read when the click happens, not when the row was bound, so it
                // names the row's current slot.
                int pos = helper.getLayoutPosition();
                getData().get(pos).setmExpandable(!getData().get(pos).ismExpandable());
                // Rebinding this one row is what makes the arrow and the grid visibility follow
                // the flipped flag.
                notifyItemChanged(pos);
            }
        });

        boolean mExpandable=item.ismExpandable();

        RecyclerView mRecyclerView = helper.getView(R.id.rcv_item);

        if (mExpandable){
            imageView.setImageResource(R.mipmap.ic_arrow_down);
            mRecyclerView.setVisibility(View.VISIBLE);
            List<Level0Item.UserListDTO> list = item.getUserList();
            // Only non-null users are copied, so ReportInfoAdapter never gets a null entry; a null
            // or empty list gives an empty grid.
            List<Level0Item.UserListDTO> userListDTOList=new ArrayList<>();
            if (list!=null&&list.size()>0){
                for (Level0Item.UserListDTO userListDTO:list){
                    if (userListDTO!=null){
                        userListDTOList.add(userListDTO);
                    }
                }
            }

            // A new manager and adapter are set on every expanded bind, so a recycled row never
            // keeps the previous group's users.
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            mRecyclerView.setLayoutManager(manager);
            ReportInfoAdapter adapter = new ReportInfoAdapter(userListDTOList);
            mRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    Level0Item.UserListDTO item1 = (Level0Item.UserListDTO) adapter.getData().get(position);
                    Intent intent = new Intent(mContext, ReporterDetailsActivity.class);
                    // "id" is put only when present, while "title" and "img_url" are always put,
                    // even when null.
                    if (item1.getReporterId()!=null){
                        intent.putExtra("id",item1.getReporterId());
                    }
                    intent.putExtra("title", item1.getUserName());
                    intent.putExtra("img_url", item1.getHeadImg());
                    ActivityUtils.startActivity(intent);
                }
            });
        }else{
            imageView.setImageResource(R.mipmap.ic_arrow_up);
            // GONE removes the grid from layout, so a collapsed row is only as tall as its title.
            mRecyclerView.setVisibility(View.GONE);
        }
    }


}
