/*
 * Binds comments under a vertical video: user name, comment text, formatted time and head image,
 * and hides right_rl in every row. Time formatting by DateUtils can throw, so it is wrapped and
 * falls back to an empty time.
 */
package dahe.cn.dahelive.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.utils.DateUtils;
import dahe.cn.dahelive.utils.GlideUtils;
import dahe.cn.dahelive.view.bean.NewsCommentsInfo;

public class NewsVideoCommentListAdatpter extends BaseQuickAdapter<NewsCommentsInfo, BaseViewHolder> {
    public NewsVideoCommentListAdatpter() {
        super(R.layout.item_vertical_video_comment);
    }


    @Override
    protected void convert(BaseViewHolder helper, NewsCommentsInfo item) {

        // If formatNewsTime throws, the name, content and hidden right_rl are already applied and
        // the time text is cleared.
        try {
            helper.setText(R.id.name_comment_tv,item.getUserName())
                    .setText(R.id.value_comment_tv,item.getCommentsContent())
                    .setGone(R.id.right_rl,false)
                    .setText(R.id.time_comment_tv,DateUtils.formatNewsTime(item.getCommentsTime()));
        }catch (Exception e){
            e.printStackTrace();
            helper.setText(R.id.time_comment_tv,"");
        }
        // The head image load sits outside the try, so it runs whether or not time formatting
        // failed.
        GlideUtils.with(mContext,item.getUserHeadImg(),(ImageView) helper.getView(R.id.head_img));

    }


}
