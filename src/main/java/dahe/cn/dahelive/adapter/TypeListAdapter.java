/*
 * Fills a ListView with one channel name per row, reusing the row view passed in and inflating
 * item_choose_type only when none is given.
 */
package dahe.cn.dahelive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.TypeModel;

/**
 * 直播频道列表（ListView）：一行一个频道名
 */
public class TypeListAdapter extends BaseAdapter {

    private final Context context;
    private final List<TypeModel> list;

    public TypeListAdapter(Context context, List<TypeModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown; getItem and getView still need a
        // non-null list, because the ListView calls them only for positions below this count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_type, parent, false);
        }
        TextView name = convertView.findViewById(R.id.item_choosetype_txt_name);
        name.setText(list.get(position).getChannel_name());
        return convertView;
    }
}
