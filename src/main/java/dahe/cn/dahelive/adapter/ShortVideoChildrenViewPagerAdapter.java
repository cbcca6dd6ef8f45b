/*
 * Serves pages straight from a caller-built fragment list, by index, with the list size as the
 * page count. The list is held by reference, so a change to it shows only after the pager is
 * notified.
 */
package dahe.cn.dahelive.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * 短视频频道页的 ViewPager 适配器
 */
public class ShortVideoChildrenViewPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> fragments;

    public ShortVideoChildrenViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
