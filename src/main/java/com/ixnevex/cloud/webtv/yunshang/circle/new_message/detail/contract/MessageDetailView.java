package com.ixnevex.cloud.webtv.yunshang.circle.new_message.detail.contract;

import com.ixnevex.cloud.webtv.yunshang.entity.MessageDetailBean;

import java.util.List;

/**
 * One kind of message as a paged list; isLoadMore tells a further page from a first one.
 */
public interface MessageDetailView {
    void showMessages(List<MessageDetailBean> list, boolean isLoadMore);

    void showEmpty(String msg, boolean isLoadMore);

    void showError(String msg, boolean isLoadMore);

    void showNetworkError(String msg, boolean isLoadMore);
}
