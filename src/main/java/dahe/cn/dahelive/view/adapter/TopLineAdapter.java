/*
 * Feeds a banner with one text line per news item, showing each item's title. onCreateHolder
 * inflates top_line_item into a TopLineHolder, and onBindView writes the title into that holder's
 * single TextView.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.List;

public class TopLineAdapter extends BannerAdapter<WealthInfo.DataListBean, TopLineAdapter.TopLineHolder> {
    public TopLineAdapter(List<WealthInfo.DataListBean> mDatas) {
        super(mDatas);
    }

    @Override
    public TopLineHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TopLineHolder(BannerUtils.getView(parent, R.layout.top_line_item));
    }

    @Override
    public void onBindView(TopLineHolder holder, WealthInfo.DataListBean data, int position, int size) {
        holder.message.setText(data.getNewsTitle());
    }

    /**
     * Looks up top_tv once per inflated view, so each bind only sets text.
     */
    static class TopLineHolder extends RecyclerView.ViewHolder {
        public TextView message;
        public TopLineHolder(View view) {
            super(view);
            message = view.findViewById(R.id.top_tv);
        }
    }
}
