package dahe.cn.dahelive.adapter;

import androidx.core.content.ContextCompat;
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


        // The rank is one-based: layout position 0 displays "1".
        baseViewHolder.setText(R.id.item_txt_searchhotwords_sort,""+(baseViewHolder.getLayoutPosition()+1))
                      .setText(R.id.item_txt_searchhotwords_hotwords,searchHotWordsModel.getSearch_keyword_title());

        TextView textView = (TextView) baseViewHolder.getView(R.id.item_txt_searchhotwords_sort);

        // Only the top three ranks get their own text and background colours. Rows from position 3
        // on keep the colours of the layout or of a recycled row.
        if(baseViewHolder.getLayoutPosition()==0){
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.hot_one));
            textView.setBackgroundResource(R.color.hot_one_bg);
        }else if(baseViewHolder.getLayoutPosition()==1){
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.hot_two));
            textView.setBackgroundResource(R.color.hot_two_bg);
        }else if(baseViewHolder.getLayoutPosition()==2){
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.hot_three));
            textView.setBackgroundResource(R.color.hot_three_bg);
        }
    }
}
