/*
 * Sits between the view and HomeFragmentModel, creating the model itself and forwarding requests
 * to it. It converts the model's results into view calls, hiding a banner or menu whose list is
 * null or empty. When a first load fails, it replays data cached in Hawk and still shows the error
 * message.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.fragment;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;

import java.util.List;

public class HomeFragmentPresenter implements HomeFragmentContract.HomeFragmentPresenter {

    private HomeFragmentModel mModel;
    private HomeFragmentContract.HomeFragmentView mView;

    public HomeFragmentPresenter(HomeFragmentContract.HomeFragmentView view) {
        mView = view;
        // The model is given this presenter, so model callbacks come straight back into the
        // methods below.
        mModel = new HomeFragmentModel(this);
    }

    @Override
    public void getConfig() {
        mModel.getConfig();
    }

    @Override
    public void setConfig(HomeBean bean) {
        List<HomeBean.TopNews> lists = bean.getTopNews();
        List<HomeBean.SecMenus> menus = bean.getSecMenus();
        if (lists != null && lists.size() != 0) {
            mView.setBanner(true, lists);
        } else {
            mView.setBanner(false, null);
        }
        if (menus != null && menus.size() != 0) {
            mView.setNavigation(true, menus);
        } else {
            mView.setNavigation(false, null);
        }
        // Ads are requested only after a config has been applied, whether it came from the network
        // or from the cache in setError.
        mModel.getAdvData();
    }

    @Override
    public void setError(int which, String string) {
        if (which == 1) {
            // With a cached config the screen is rebuilt from it, which also triggers the ad
            // request. Without one, the error view is shown. The message is shown in both cases.
            if (Hawk.contains("home")) {
                HomeBean bean = Hawk.get("home");
                setConfig(bean);
            } else {
                mView.showError(string);
            }
            mView.showMessage(string);
        } else if (which == 2) {
            // The cached page-1 response is replayed with isMore false, so it replaces the list.
            // The message still follows.
            if (Hawk.contains("gather")) {
                JsonGather bean = Hawk.get("gather");
                setGatherNews(bean, false);
            }
            mView.showMessage(string);
        } else if (which == 3) {
            mView.showMessage(string);
        } else if (which == 4) {
            if (Hawk.contains("notgather")) {
                JsonNotGather bean = Hawk.get("notgather");
                // Passes the cached list straight to the view, which has the same effect as
                // setNormalNews(bean, false).
                mView.setNormalNews(bean.getData(), false);
            }
            mView.showMessage(string);
        } else if (which == 5) {
            // The message passed in is ignored here. Code 5 always shows a fixed empty-state text.
            mView.showEmpty("无结果！");
        }
    }

    @Override
    public void setAdvBanner(boolean isShow, List<AdvHomeBean> lists) {
        if (isShow) {
            mView.setAdvBanner(true, lists);
        } else {
            mView.setAdvBanner(false, null);
        }
    }

    @Override
    public void getGatherData(int pageSize, int newsId) {
        mModel.getGatherData(pageSize, newsId);
    }

    @Override
    public void getNormalData(int newsId) {
        mModel.getNormalData(newsId);
    }

    @Override
    public void setGatherNews(JsonGather bean, boolean isMore) {
        mView.setGatherNews(bean.getData(), isMore);
    }

    @Override
    public void setNormalNews(JsonNotGather bean, boolean isMore) {
        mView.setNormalNews(bean.getData(), isMore);
    }
}
