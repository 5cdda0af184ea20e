/*
 * Defines the three roles of the home screen: the model fetches data, the presenter turns results
 * and failures into view calls, and the view renders banners, menus, ads and news lists. The model
 * reports back only through presenter methods, and the view receives only plain lists, flags and
 * messages.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.fragment;

import com.ixnevex.cloud.webtv.pengzhou.entity.AdvHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.GatherBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.HomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonGather;
import com.ixnevex.cloud.webtv.pengzhou.entity.json.JsonNotGather;

import java.util.List;

public interface HomeFragmentContract {

    public interface HomeFragmentModel {

        void getConfig();

        void getAdvData();

        void getGatherData(int pageSize, int newsId);   //获取聚合新闻列表

        void getNormalData(int newsId);     //获取普通新闻列表

    }

    public interface HomeFragmentView {

        void setBanner(boolean isShow, List<HomeBean.TopNews> lists);   //顶部新闻

        void setNavigation(boolean isShow, List<HomeBean.SecMenus> lists);  //频道Menus

        void setAdvBanner(boolean isShow, List<AdvHomeBean> lists);     //广告

        /**
         * isMore is true when the list should be appended to the one already shown, and false when
         * it replaces it.
         */
        void setGatherNews(List<GatherBean> lists, boolean isMore);     //聚合新闻列表

        void setNormalNews(List<NewsBean> lists, boolean isMore);       //普通新闻列表

        void showError(String string);  //加载错误

        void showEmpty(String string);  //无数据

        void showMessage(String string);    //只提示

    }


    public interface HomeFragmentPresenter {

        void getConfig();

        void setConfig(HomeBean lists);

        void setAdvBanner(boolean isShow, List<AdvHomeBean> lists);

        void getGatherData(int pageSize, int newsId);   //获取聚合新闻列表

        void getNormalData(int newsId);     //获取普通新闻列表

        void setGatherNews(JsonGather bean, boolean isMore);

        void setNormalNews(JsonNotGather bean, boolean isMore);

        /**
         * which selects the recovery path: 1 is config, 2 and 4 are first loads of the two news
         * lists, 3 is any later page, 5 is a non-200 response.
         */
        void setError(int which, String string);

    }

}
