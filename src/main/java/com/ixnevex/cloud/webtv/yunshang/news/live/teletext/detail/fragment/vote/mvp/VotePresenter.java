/*
 * Presenter of the vote page: loads a vote by activity and link id.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote.mvp;

import android.app.Activity;

public interface VotePresenter {
    void loadVote(Activity activity, String actId, String linkId);

    void destroy();
}
