package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextBean;

import java.util.List;

/**
 * 图文直播列表的视图: each answer says whether it belongs to a load-more (true) or a first page.
 */
public interface TeleTextView {

    void showList(List<TeleTextBean> list, boolean loadMore);

    /**
     * The server answered with bad data.
     */
    void showError(String msg, boolean loadMore);

    void showEmpty(String msg, boolean loadMore);

    /**
     * The request itself failed (network).
     */
    void showLoadFailure(String msg, boolean loadMore);
}
