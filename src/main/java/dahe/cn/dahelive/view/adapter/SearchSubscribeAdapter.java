/*
 * Lists communities from search results in the shared user-and-subscribe row: image, name,
 * description and a follow button. The button's text and background follow isFollow. The verified
 * badge is always hidden. Taps on tv_join are reported through the adapter's child-click callback
 * and are not handled here.
 */
package dahe.cn.dahelive.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.SearchSubscribeBean;

import java.util.List;

public class SearchSubscribeAdapter extends BaseQuickAdapter<SearchSubscribeBean, BaseViewHolder> {

	public SearchSubscribeAdapter(List<SearchSubscribeBean> data) {
		super(R.layout.item_user_and_subscribe, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SearchSubscribeBean item) {
		helper.addOnClickListener(R.id.tv_join);
		RoundedImageView imageView = helper.getView(R.id.rimg_circle);
		GlideUtils.with(mContext,item.getCommunityImg(),imageView);
		ImageView authentication = helper.getView(R.id.img_authentication);

		// INVISIBLE keeps the badge's space, so the row lays out the same as user rows that show
		// it.
		authentication.setVisibility(View.INVISIBLE);


		helper.setText(R.id.tv_title,item.getCommunityName())
				.setText(R.id.tv_desc, TextUtils.isEmpty(item.getCommunityDescribe().trim())?"这个用户很懒，什么都没有留下":item.getCommunityDescribe());
		TextView  tv_join= helper.getView(R.id.tv_join);
		int isFollow = item.getIsFollow();
		setFocus(tv_join,isFollow);
	}


	/**
	 * 0 shows "+关注" on shape_guanzhu, and any other value, such as 1 or -1, shows "已关注" on
	 * shape_guanzhuafter; a null view is ignored.
	 */
	public void setFocus(TextView textView, int isMine) {
		if (textView != null) {
			if (isMine == 0) {//显示关注
				textView.setText("+关注");
				textView.setBackgroundResource(R.drawable.shape_guanzhu);
			} else {//显示已关注
				textView.setText("已关注");
				textView.setBackgroundResource(R.drawable.shape_guanzhuafter);
			}
		}
	}
}
