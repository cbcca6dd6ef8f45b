/*
 * Shows each stored search term as one item_search_historywords row. BaseQuickAdapter calls
 * convert once per shown term, and the string goes as it is into the row's single text view.
 */
package dahe.cn.dahelive.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;

public class SearchHistoryWordsListAdapter extends BaseQuickAdapter<String,BaseViewHolder>{


    public SearchHistoryWordsListAdapter() {
        super(R.layout.item_search_historywords);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {


        baseViewHolder.setText(R.id.item_txt_searchhistorywords_words,s);

    }
}
