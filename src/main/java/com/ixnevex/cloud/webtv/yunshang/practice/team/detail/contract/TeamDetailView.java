/*
 * Callbacks the team-detail presenter drives: one for loaded detail, one for load failure, and a
 * success/failure pair each for joining and quitting.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.detail.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

public interface TeamDetailView {
    void showTeamDetail(PracticeTeamBean teamBean);
    void showLoadError(String message);
    void onJoinSuccess(String message);
    void onJoinFail(String message);
    void onQuitSuccess(String message);
    void onQuitFail(String message);
}
