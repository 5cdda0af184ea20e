/*
 * Connects a live-list view to a LiveListModel it creates: load requests go to the model, and the
 * model's results come back here and are forwarded to the view.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live;

import com.ixnevex.cloud.webtv.pengzhou.entity.LiveRoomBean;

import java.util.List;

public class LivesListPresenter implements LivesListContract.LiveListPresenter {

    private final LivesListContract.LiveListView view;
    private final LiveListModel model;

    public LivesListPresenter(LivesListContract.LiveListView view) {

        this.view = view;
        this.model = new LiveListModel(this);
    }

    @Override
    public void error(String message) {
        view.error(message);
    }

    @Override
    public void success(List<LiveRoomBean> response) {
        // Null or zero-length lists go to view.empty instead, so success from here gets only
        // non-empty lists.
        if (response==null||response.size()==0){
            view.empty();
            return;
        }
        view.success(response);
    }

    @Override
    public void getLiveList() {
        model.getLiveList();
    }
}
