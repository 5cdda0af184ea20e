/*
 * Callbacks for the practice home page, one per request in HomePresenter, plus a shared showError
 * used by every failure path.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;
import java.util.List;

public interface HomeView {
    void showNavigation(List<PracticeHomeMenuBean> menuList);
    void showHomeData(PracticeNewHomeBean home);
    void showError(String msg);
    void updateVolunteerStatus(PracticeIsVolunteerBean bean);
}
