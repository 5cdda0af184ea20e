/*
 * Serves a caller-supplied list of fragments as pager pages. The list reference is stored, not
 * copied, so the page count follows its current size.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ShareVPAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public ShareVPAdapter(FragmentManager fm, List<Fragment> fragments) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles depend only on position: 0 gets the first title and every other index gets the
        // second, so a third page would repeat it.
        return position == 0 ? "邀请好友" : "好友列表";
    }
}
