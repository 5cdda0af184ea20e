package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.List;

/**
 * One union catalogue with its recommended news.
 */
public class UnionRecBean {
    private String catalogName;
    private List<NewsBean> news;

    public String getCatalogName() {
        return catalogName;
    }

    public List<NewsBean> getNews() {
        return news;
    }
}
