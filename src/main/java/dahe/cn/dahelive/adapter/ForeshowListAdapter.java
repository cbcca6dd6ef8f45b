/*
 * Binds a mixed list of date headers and programme rows to one RecyclerView. getDefItemViewType
 * tags header entries with a private view type, and onCreateDefViewHolder inflates the header
 * layout for that type. convert then fills either the header title or the row's time, title, host
 * name, cover and round avatar, loading images through xUtils.
 */
package dahe.cn.dahelive.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.util.List;

import dahe.cn.dahelive.R;
import dahe.cn.dahelive.model.ForeshowModel;
import dahe.cn.dahelive.model.SectionModel;

/**
 * 直播预告列表：按日期分组，组头显示日期，条目显示开播时间、封面、标题、主播
 */
public class ForeshowListAdapter extends BaseQuickAdapter<SectionModel, BaseViewHolder> {

    /**
     * Any value other than 0 keeps headers apart from ordinary rows, which use type 0 here.
     */
    private static final int SECTION_HEADER_VIEW = 0x00000444;
    private final int sectionHeadResId;

    public ForeshowListAdapter(int layoutResId, int sectionHeadResId, List<SectionModel> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return createBaseViewHolder(parent, sectionHeadResId);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, SectionModel item) {
        if (item.isHeader) {
            helper.setText(R.id.item_section_txt_title, item.header);
            return;
        }
        ForeshowModel.DataArray data = item.t;
        // The 16-character check guards substring(11, 16): for text laid out as yyyy-MM-dd
        // HH:mm..., that slice is HH:mm, while null or shorter text is shown unchanged.
        String time = data.getLive_start_time();
        //只显示时分
        helper.setText(R.id.item_foreshow_txt_time, time != null && time.length() >= 16 ? time.substring(11, 16) : time)
                .setText(R.id.item_foreshow_txt_title, data.getStudio_name())
                .setText(R.id.item_foreshow_txt_username, data.getUser_name());
        x.image().bind((ImageView) helper.getView(R.id.item_foreshow_img_photo), data.getStudio_picture());
        // A new options object is built on every bind and crops the avatar to a 65 by 65 circle;
        // the cover above is bound with default options.
        ImageOptions headOptions = new ImageOptions.Builder().setCircular(true).setCrop(true).setSize(65, 65).build();
        x.image().bind((ImageView) helper.getView(R.id.item_foreshow_img_userhead), data.getUser_head(), headOptions);
    }
}
