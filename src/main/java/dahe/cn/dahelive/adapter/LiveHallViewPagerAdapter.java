/*
 * Creates one LiveHallVPFragment per type entry, passing that entry's channel id. The page count
 * is the list size. Fragments are built by position as the pager asks for them, so the list has to
 * still hold that position when a page is created.
 */
package dahe.cn.dahelive.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import dahe.cn.dahelive.fragment.LiveHallVPFragment;
import dahe.cn.dahelive.model.TypeModel;

import java.util.ArrayList;

public class LiveHallViewPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<TypeModel> typeArrayList;

    public LiveHallViewPagerAdapter(FragmentManager fragmentManager, ArrayList<TypeModel> typeArrayList) {
        super(fragmentManager);
        this.typeArrayList = typeArrayList;
    }

    @Override
    public Fragment getItem(int position) {
        return LiveHallVPFragment.newInstance(typeArrayList.get(position).getChannel_id());
    }

    @Override
    public int getCount() {
        return typeArrayList.size();
    }
}
