/*
 * Builds the chat pages of a live player. The page count is the length of the name array. With one
 * name, the only page is the discussion fragment. With more names, position 0 is the live hall
 * chat, position 1 is the discussion, and any further position returns null. Both fragments
 * receive the studio id, the page count and the user id.
 */
package dahe.cn.dahelive.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import dahe.cn.dahelive.fragment.ChatVPLiveplayerFragment;
import dahe.cn.dahelive.fragment.ChatVPUserPlayerFragment;

public class LivePlayerViewPagerAdapter extends FragmentStatePagerAdapter {

    private String[] name;
    private String studioid, user_id;
    /**
     * These fixed values are the first argument to the fragment factories: 1 goes to the live hall
     * fragment and 0 to the discussion fragment.
     */
    private int livehall = 1;
    private int discuss = 0;

    public LivePlayerViewPagerAdapter(FragmentManager fragmentManager, String[] name, String studioid, String user_id) {
        super(fragmentManager);
        this.name = name;
        this.studioid = studioid;
        this.user_id = user_id;
    }


    @Override
    public Fragment getItem(int position) {
        // A single name makes position 0 the discussion page instead of the live hall chat.
        if (name.length == 1) {
            return ChatVPUserPlayerFragment.newInstance(discuss, studioid, name.length, user_id);
        }
        if (position == 0) {
            return ChatVPLiveplayerFragment.newInstance(livehall, studioid, name.length, user_id);
        } else if (position == 1) {
            return ChatVPUserPlayerFragment.newInstance(discuss, studioid, name.length, user_id);
        }

        return null;
    }

    @Override
    public int getCount() {
        return name.length;
    }

}
