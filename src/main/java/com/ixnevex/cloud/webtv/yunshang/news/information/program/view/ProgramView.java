/*
 * Methods through which a program page is told what to show: its sections, its news, a hidden news
 * list, or an empty, error or failure message.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program.view;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;

import java.util.List;

public interface ProgramView {
    void showSections(List<SectionBean> sectionData);

    void showNews(List<NewsBean> newsData);

    void hideNewsList();

    void showEmpty(String emptyMsg);

    void showError(String error);

    void showFailure(String failureMsg);
}
