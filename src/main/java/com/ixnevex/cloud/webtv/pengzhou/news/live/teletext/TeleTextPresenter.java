package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext;

import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextBean;
import com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.contract.TeleTextView;

import java.util.List;

/**
 * Passes list requests to TeleTextModel and its answers unchanged to the view.
 */
public class TeleTextPresenter {

    private TeleTextView mView;
    private TeleTextModel mModel;

    public TeleTextPresenter(TeleTextView view) {
        mView = view;
        mModel = new TeleTextModel(this);
    }

    /**
     * lastId is the id of the last live shown, "0" for the first page; type "0" is every kind.
     */
    public void loadList(String lastId, String type) {
        mModel.loadList(lastId, type);
    }

    public void setList(List<TeleTextBean> list, boolean loadMore) {
        mView.showList(list, loadMore);
    }

    public void setError(String msg, boolean loadMore) {
        mView.showError(msg, loadMore);
    }

    public void setEmpty(String msg, boolean loadMore) {
        mView.showEmpty(msg, loadMore);
    }

    public void setLoadFailure(String msg, boolean loadMore) {
        mView.showLoadFailure(msg, loadMore);
    }
}
