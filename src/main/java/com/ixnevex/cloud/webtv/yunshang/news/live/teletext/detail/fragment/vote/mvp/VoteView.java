/*
 * Gets a vote load's outcome: the loaded vote, or an error text.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.vote.mvp;

import com.ixnevex.cloud.webtv.yunshang.entity.TeleVoteBean;

public interface VoteView {
    void onLoadError(String info);

    void onLoadSuccess(TeleVoteBean teleVote);
}
