/*
 * View contract for a news list screen: it receives the loaded items or an error text.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news.contract;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import java.util.List;

public interface NewsListView {
    void showList(List<NewsBean> items);
    void showError(String error);
}
