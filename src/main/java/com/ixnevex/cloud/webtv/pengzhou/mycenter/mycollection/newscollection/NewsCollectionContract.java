/*
 * Pairs the view and presenter of the news collection screen. The presenter shown answers each
 * collectHttpInvoke request through showError, showSuccess or showEmpty.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.mycollection.newscollection;

import com.ixnevex.cloud.webtv.pengzhou.base.BasePresenter;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseView;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsCollectionBean;

import java.util.List;

public interface NewsCollectionContract {

    interface NewsCollectionView extends BaseView<NewsCollectionPresenter> {

        void showError();

        void init();

        void showSuccess(List<NewsCollectionBean> list);

        void showEmpty();
    }

    interface NewsCollectionPresenter extends BasePresenter {


        void collectHttpInvoke(String id);
    }

}
