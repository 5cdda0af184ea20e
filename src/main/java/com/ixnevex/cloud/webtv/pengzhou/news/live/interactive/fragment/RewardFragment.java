package com.ixnevex.cloud.webtv.pengzhou.news.live.interactive.fragment;

import android.support.v4.app.Fragment;

/**
 * 打赏页: RoomActivity keeps it beside the comment page in its page list; the room's rewards
 * themselves are listed by the activity (reward_recycler), so this page holds no view of its own.
 */
public class RewardFragment extends Fragment {

    public static RewardFragment newInstance() {
        return new RewardFragment();
    }
}
