/*
 * Lists users from search results in the shared user-and-subscribe row: head image, name,
 * description and a follow button driven by ifFollow. The verified badge appears only for
 * reporters. Taps on tv_join go to the adapter's child-click callback.
 */
package dahe.cn.dahelive.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.bean.FocusListBean;
import dahe.cn.dahelive.utils.GlideUtils;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<FocusListBean, BaseViewHolder> {

	public SearchUserAdapter( List<FocusListBean> data) {
		super(R.layout.item_user_and_subscribe, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, FocusListBean item) {
		helper.addOnClickListener(R.id.tv_join);
		RoundedImageView imageView = helper.getView(R.id.rimg_circle);
		GlideUtils.with(mContext,item.getUserHeadImg(),imageView);
		int isReporter = item.getIsReporter();
		ImageView authentication = helper.getView(R.id.img_authentication);
		// Only 0 hides the badge; any non-zero value, such as 1 or 2, shows it. INVISIBLE keeps
		// the row's layout unchanged.
		if (isReporter==0){
			authentication.setVisibility(View.INVISIBLE);
		}else {
			authentication.setVisibility(View.VISIBLE);
		}


		helper.setText(R.id.tv_title,item.getUserName())
				.setText(R.id.tv_desc,item.getUserRescribe());
		TextView  tv_join= helper.getView(R.id.tv_join);
		int ifFollow = item.getIfFollow();
		setFocus(tv_join,ifFollow);



	}

	/**
	 * 0 gives "+关注" on shape_guanzhu, and any other value gives "已关注" on shape_guanzhuafter; a
	 * null view is skipped.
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
