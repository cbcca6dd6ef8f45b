/*
 * Builds one pager page per LiveChatChannelModel and picks the fragment type from each channel's
 * showtype. The list is kept by reference, so getCount and getItem read it as it is at call time.
 * Every list page gets the same studio id and user id that were given to the constructor.
 */
package dahe.cn.dahelive.view.video.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import dahe.cn.dahelive.view.video.fragment.ChatVPLiveplayerFragment;
import dahe.cn.dahelive.view.video.fragment.ChatVPUserPlayerFragment;
import dahe.cn.dahelive.view.video.fragment.LiveWebVPFragment;
import dahe.cn.dahelive.model.LiveChatChannelModel;

import java.util.List;

public class LiveVideoPlayerViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<LiveChatChannelModel> listmodeldata;
    private String studioid;
    private String user_id;
    /**
     * Passed as is_anchor for the live-hall page, while discuss (0) is passed for the discussion
     * page.
     */
    private int livehall=1;
    private int discuss = 0;

    public LiveVideoPlayerViewPagerAdapter(FragmentManager fm,List<LiveChatChannelModel> listmodeldata,String studioid,String user_id) {
        super(fm);
        this.listmodeldata=listmodeldata;
        this.studioid=studioid;
        this.user_id=user_id;
    }

    @Override
    public Fragment getItem(int i) {
       // showtype 1 is the live-hall comment list (is_anchor 1), 2 is the discussion list
       // (is_anchor 0), and 3 is a web page at showurl. Both lists get number 2. Any other
       // showtype gets an empty page.
       if (listmodeldata.get(i).getShowtype()==1){
            return ChatVPLiveplayerFragment.newInstance(livehall,studioid,2,user_id);
        }else if (listmodeldata.get(i).getShowtype()==2){
            return  ChatVPUserPlayerFragment.newInstance(discuss,studioid,2,user_id);
        }else if (listmodeldata.get(i).getShowtype()==3){
            return LiveWebVPFragment.getInstance(listmodeldata.get(i).getShowurl());
        }else{
           return  new Fragment();
        }
    }

    @Override
    public int getCount() {
        // The page count follows the list size: one page per channel.
        return listmodeldata.size();
    }

}
