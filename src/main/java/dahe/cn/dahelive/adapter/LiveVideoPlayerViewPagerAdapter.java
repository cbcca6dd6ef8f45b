package dahe.cn.dahelive.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import dahe.cn.dahelive.fragment.ChatVPLiveplayerFragment;
import dahe.cn.dahelive.fragment.ChatVPUserPlayerFragment;
import dahe.cn.dahelive.view.video.fragment.LiveWebVPFragment;
import dahe.cn.dahelive.model.LiveChatChannelModel;

import java.util.List;

/**
 * Pages of a live room built from channel entries. Each entry's showtype picks the fragment.
 */
public class LiveVideoPlayerViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<LiveChatChannelModel> listmodeldata;
    private String studioid, user_id;
    private int livehall = 1;
    private int discuss = 0;

    public LiveVideoPlayerViewPagerAdapter(FragmentManager fragmentManager, List<LiveChatChannelModel> listmodeldata, String studioid, String user_id) {
        super(fragmentManager);
        this.listmodeldata = listmodeldata;
        this.studioid = studioid;
        this.user_id = user_id;
    }


    @Override
    public Fragment getItem(int position) {
        // Showtype 1 gives the live hall chat, 2 the discussion, and 3 a web page at the entry's
        // showurl. Other values get an empty page. The chat fragments always receive a page count of 2,
        // whatever the list size.
        if (listmodeldata.get(position).getShowtype() == 1) {
            return ChatVPLiveplayerFragment.newInstance(livehall, studioid, 2, user_id);
        } else if (listmodeldata.get(position).getShowtype() == 2) {
            return ChatVPUserPlayerFragment.newInstance(discuss, studioid, 2, user_id);
        } else if (listmodeldata.get(position).getShowtype() == 3) {
            return LiveWebVPFragment.getInstance(listmodeldata.get(position).getShowurl());
        }


        return new Fragment();
    }

    @Override
    public int getCount() {
        return listmodeldata.size();
    }

}
