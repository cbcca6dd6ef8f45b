/*
 * Backs a ListView of live-stream chat rows, each stored as a map keyed name, information, type
 * and image. getView reuses the row view when one is given and writes the name and message. It
 * colours both texts yellow when type is the Integer 2 and white otherwise, and shows the head
 * image only when the map holds a Bitmap. The list is kept by reference, so changes to it appear
 * after notifyDataSetChanged.
 */
package dahe.cn.dahelive.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import dahe.cn.dahelive.R;

/**
 * 推流页的弹幕列表：每行 name、information、image、type（1 用户消息，2 系统通知）
 */
public class MyShowAdapter extends BaseAdapter {

    private final Context context;
    private final List<HashMap<String, Object>> list;

    public MyShowAdapter(Context context, List<HashMap<String, Object>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_danmu, parent, false);
        }
        HashMap<String, Object> row = list.get(position);
        TextView name = convertView.findViewById(R.id.item_danmu_txt_name);
        TextView info = convertView.findViewById(R.id.item_danmu_txt_information);
        ImageView image = convertView.findViewById(R.id.item_danmu_img_head);
        // String.valueOf prints a missing key as "null" rather than throwing.
        name.setText(String.valueOf(row.get("name")));
        info.setText(String.valueOf(row.get("information")));
        // Integer.valueOf(2).equals matches only an Integer 2; a Long 2 or the text "2" stays
        // white.
        Object type = row.get("type");
        // 系统通知用黄色，用户消息用白色
        int color = Integer.valueOf(2).equals(type) ? Color.YELLOW : Color.WHITE;
        name.setTextColor(color);
        info.setTextColor(color);
        Object bitmap = row.get("image");
        if (bitmap instanceof Bitmap) {
            image.setImageBitmap((Bitmap) bitmap);
            image.setVisibility(View.VISIBLE);
        } else {
            // Hiding the image matters because a reused row may still hold the previous row's
            // bitmap.
            image.setVisibility(View.GONE);
        }
        return convertView;
    }
}
