package com.ixnevex.cloud.webtv.yunshang.news.information.program.view;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;

import java.util.List;

public interface ProgramView {
    void showSections(List<SectionBean> sectionData);

    void showNews(List<NewsBean> newsData);

    void hideNewsList();

    void showError(String error);

    void showEmptyState(String emptyMsg);

    void showFailure(String failureMsg);
}
