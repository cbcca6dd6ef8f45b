/*
 * Shows hot search keywords as ranked rows: each row takes its rank number from its layout
 * position and its keyword from the model. The top three ranks are highlighted. Rows are recycled,
 * so the layout's own text colours and background are cached on the rank view the first time it is
 * bound, and later ranks restore them from there.
 */
package dahe.cn.dahelive.adapter;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.SearchHotWordsModel;

public class SearchHotWordsListAdapter extends BaseQuickAdapter<SearchHotWordsModel,BaseViewHolder>{


    public SearchHotWordsListAdapter() {
        super(R.layout.item_search_hotwords);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchHotWordsModel searchHotWordsModel) {


        // The rank is one-based: layout position 0 shows "1" and position 9 shows "10".
        baseViewHolder.setText(R.id.item_txt_searchhotwords_sort,""+(baseViewHolder.getLayoutPosition()+1))
                      .setText(R.id.item_txt_searchhotwords_hotwords,searchHotWordsModel.getSearch_keyword_title());

        TextView textView = (TextView) baseViewHolder.getView(R.id.item_txt_searchhotwords_sort);
        // The tag is keyed by the view's own id and holds the ColorStateList and Drawable of the
        // freshly inflated layout. Without it, a view reused from rank 1 at rank 5 would keep rank
        // 1's colours, because the top-three branches overwrite both.
        Object[] layoutColours = (Object[]) textView.getTag(R.id.item_txt_searchhotwords_sort);
        if (layoutColours == null) {
            layoutColours = new Object[]{textView.getTextColors(), textView.getBackground()};
            textView.setTag(R.id.item_txt_searchhotwords_sort, layoutColours);
        }

        // Only the top three ranks get their own text and background colours. Rows from position 3
        // on get the colours of the layout back.
        if(baseViewHolder.getLayoutPosition()==0){
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.hot_one));
            textView.setBackgroundResource(R.color.hot_one_bg);
        }else if(baseViewHolder.getLayoutPosition()==1){
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.hot_two));
            textView.setBackgroundResource(R.color.hot_two_bg);
        }else if(baseViewHolder.getLayoutPosition()==2){
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.hot_three));
            textView.setBackgroundResource(R.color.hot_three_bg);
        }else{
            textView.setTextColor((ColorStateList) layoutColours[0]);
            ViewCompat.setBackground(textView, (Drawable) layoutColours[1]);
        }
    }
}
