/*
 * Builds a seven-column grid of emoji images from EmojiUtil's list, plus one extra cell for
 * delete, and reports taps to the listener set through setListener. The delete cell sits at index
 * emojis.size(), right after the last emoji. Taps there call onEmojiDelete, and other taps pass
 * the tapped Emoji. With no listener set, taps are ignored.
 */
package com.tb.emoji;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * 表情面板：表情网格，最后一格为删除
 */
public class FaceFragment extends Fragment {
    private OnEmojiClickListener listener;

    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji);

        void onEmojiDelete();
    }

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        final List<Emoji> emojis = EmojiUtil.getEmojiList();
        // Every cell is a 36dp square, converted to pixels once for all cells.
        final int size = EmojiUtil.dip2px(context, 36);
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Adds one slot for the delete cell. For example, 20 emojis give 21 cells, with
                // delete at position 20.
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete slot has no Emoji, so null is returned for it.
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so each call builds a new cell view.
                if (position == emojis.size()) {
                    TextView delete = new TextView(parent.getContext());
                    delete.setText("删除");
                    delete.setGravity(Gravity.CENTER);
                    delete.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    return delete;
                }
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setImageResource(emojis.get(position).getImageUri());
                return image;
            }
        });
        // Uses the same index rule as getView: position emojis.size() is the delete cell.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            if (position == emojis.size()) {
                listener.onEmojiDelete();
            } else {
                listener.onEmojiClick(emojis.get(position));
            }
        });
        return grid;
    }
}
