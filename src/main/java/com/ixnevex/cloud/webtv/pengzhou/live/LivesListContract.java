/*
 * Defines the calls between the live-list screen and its presenter: getLivs asks for a site's
 * rooms, and View receives the loading, data and failure callbacks.
 */
package com.ixnevex.cloud.webtv.pengzhou.live;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.pengzhou.mvpDemo.DemoContract;

import java.util.List;

public interface LivesListContract {

  interface View extends BaseView<DemoContract.Presenter> {
      void setLivesData(List<LiveRoomBean> data);

      void showPro();

      void hidePro();

      void getDataFailure(int status);
  }


  interface Presenter extends BasePresenter {
      void getLivs(String siteID);
  }
}
