/*
 * Lists reporters, with an optional selection mode that lets the user tick up to maxLenth of them.
 * Each item carries two flags: isSelect, which the click handler toggles and counts in selectNum,
 * and isCallBack, which decides what getSelect returns. convert chooses the checkbox or iv_back
 * from these flags. The click listener updates both flags, the counter and the icon together.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.CommonUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.WealthInfo;

import java.util.ArrayList;
import java.util.List;

public class ReporterListAdapter extends BaseQuickAdapter<WealthInfo.DataListBean.ReporterList, BaseViewHolder> {
    private boolean isSelect = false; //是否是选择模式
    private int selectNum = 0; //选中的数量
    /**
     * The cap on selectNum, checked before each new tick is added; it is set once in the
     * constructor.
     */
    private int maxLenth ;

    public ReporterListAdapter(boolean isSelect,int maxlenth) {     //构造有参方法
        // null is passed as the initial data, so reporters are supplied later through the base
        // adapter's data methods.
        super(R.layout.item_reporterlist_recycleview, null);
        this.isSelect = isSelect;
        maxLenth=maxlenth;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WealthInfo.DataListBean.ReporterList item) {  //设置数据
        if (isSelect) {     //是否是选择模式
            // Items selected before they arrived show iv_back and hide the checkbox. Other items
            // get the icon matching their tick, which undoes an icon left by a recycled row.
            if (item.getIsSelect() == 1 && item.getIsCallBack() != 1) {        //选中状态
                helper.setGone(R.id.item_cb_shopada, false);
                helper.setGone(R.id.iv_back, true);
            } else {      //未选中状态
                ((ImageView) helper.getView(R.id.item_cb_shopada)).setImageResource(item.getIsCallBack() == 1 ? R.drawable.icon_select_selected : R.drawable.icon_select_normal);
                helper.setGone(R.id.item_cb_shopada, true);
                helper.setGone(R.id.iv_back, false);
            }
        } else {                //非选择模式
            // Outside selection mode, every row hides the checkbox and shows iv_back.
            helper.setGone(R.id.item_cb_shopada, false);
            helper.setGone(R.id.iv_back, true);
        }
        final ImageView imageView = helper.getView(R.id.item_cb_shopada);
        // A new listener is set on each bind and holds this item, so a recycled row's checkbox
        // acts on the item bound to it most recently.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticking decrements selectNum and clears both flags. selectNum starts at 0 and
                // changes only here, so items that arrive already flagged are not counted in it.
                if (item.getIsSelect() == 1) {
                    selectNum--;
                    item.setIsSelect(0);
                    item.setIsCallBack(0);
                    imageView.setImageResource(R.drawable.icon_select_normal);
                } else {
                    // Ticking is refused once selectNum reaches maxLenth. For example, with
                    // maxLenth 3 and three ticked, a fourth click only shows the toast.
                    if (selectNum < maxLenth) {
                        selectNum++;
                        item.setIsSelect(1);
                        item.setIsCallBack(1);
                        imageView.setImageResource(R.drawable.icon_select_selected);
                    } else {
                        CommonUtils.showToast("同时最多能@3名记者",mContext);
                    }
                }

            }
        });

        // An empty role is shown as "", so the row never shows the raw value that isEmpty
        // rejected.
        helper.setText(R.id.reporter_position,CommonUtils.isEmpty(item.getReporterRole())?"":item.getReporterRole());

        helper.setText(R.id.reporter_name, item.getReporterName()).setText(R.id.reporter_summary, item.getReporterPosition());

        //记者头像
        RoundedImageView reporterImg=helper.getView(R.id.reporter_img);
        // The head image is loaded with icon_default_head passed as the drawable resource.
        GlideUtils.with(mContext,item.getReporterHeadImg(),R.drawable.icon_default_head,reporterImg);
    }

    /**
     * Builds a new list each call of items whose isCallBack is 1, in data order. Rows shown with
     * iv_back (isSelect 1 but isCallBack not 1) are left out.
     */
    public List<WealthInfo.DataListBean.ReporterList> getSelect() {
        List<WealthInfo.DataListBean.ReporterList> list = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getIsCallBack()== 1) {
                list.add(getData().get(i));
            }
        }
        return list;
    }
}
