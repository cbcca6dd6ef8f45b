package dahe.cn.dahelive.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.view.bean.RichEditListInfo;

import java.text.ParseException;

public class RichEditListAdapter extends BaseQuickAdapter<RichEditListInfo, BaseViewHolder> {


    public RichEditListAdapter() {
        super(R.layout.adapter_richedit_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RichEditListInfo item) {
        // A ParseException from the time leaves the time off the state line; the title and state
        // are still set, so the row never keeps text from another item.
        String type = "";
        try {
            // The action type, when present, is followed by five spaces; otherwise the state name
            // leads.
            if (!TextUtils.isEmpty(item.getActionTypeName())) {
                type = item.getActionTypeName() + "     ";
            }
            helper.setText(R.id.title,item.getTitle())
                  .setText(R.id.from_tv,type+item.getStateName() + "     " + DateUtils.formatNewsTime(item.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.title,item.getTitle())
                  .setText(R.id.from_tv,type+item.getStateName());
        }
        // Registered outside the try so the menu click still works when the time fails to parse.
        helper.addOnClickListener(R.id.img_more);
    }
}
