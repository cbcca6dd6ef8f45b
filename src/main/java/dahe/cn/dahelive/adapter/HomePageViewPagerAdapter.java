/*
 * Supplies the home page tabs. The page count is the size of the type list, but only positions 0,
 * 1 and 2 build fragments. Position 0 is the live list, position 1 is the recommendation page for
 * the channel stored at index 1 of the list, and position 2 is the short video list. Any higher
 * position returns null.
 */
package dahe.cn.dahelive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import dahe.cn.dahelive.fragment.HomePageLiveFragment;
import dahe.cn.dahelive.fragment.HomePageRecommendVPFragment;
import dahe.cn.dahelive.fragment.HomePageShortVideoFragment;
import dahe.cn.dahelive.model.TypeModel;

import java.util.ArrayList;

public class HomePageViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<TypeModel> typeArrayList;

    public HomePageViewPagerAdapter(FragmentManager fragmentManager, ArrayList<TypeModel> typeArrayList) {
        super(fragmentManager);
        this.typeArrayList = typeArrayList;
    }


    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return HomePageLiveFragment.newInstance(3, 0);
        } else if (position == 1){
            // Only this tab reads from the list, so the list needs at least two entries for this
            // page to be built.
            return HomePageRecommendVPFragment.newInstance(typeArrayList.get(position).getChannel_id());
        } else if (position == 2){
            return HomePageShortVideoFragment.newInstance(3, 0);
        }
        return null;
    }

    @Override
    public int getCount() {
        return typeArrayList.size();
    }

}
