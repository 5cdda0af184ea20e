package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main.contract;

public interface HomeListPresenter {

    /**
     * Loads a page of the gathered feed after the entry of the given type and id; the first page
     * (page 1, id 0) also loads the home configuration and the home adverts.
     */
    void loadNews(int page, int lastId, String lastType);

    /** Drops the cached home configuration and adverts. */
    void clearCache();

    /** Drops the cached first page of the feed. */
    void clearGather();

    /** Cancels the requests under way; their answers no longer reach the view. */
    void detachView();
}
