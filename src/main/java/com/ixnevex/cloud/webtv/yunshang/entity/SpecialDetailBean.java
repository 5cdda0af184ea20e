/*
 * Serializable model holding a name, a section string and a list of NewsBean entries. topicNews
 * and section are public fields, so they can be set directly as well as through their setters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.io.Serializable;
import java.util.List;

public class SpecialDetailBean implements Serializable {

    private String name;
    /**
     * Public as well as having a getter and setter, so writes can bypass setTopicNews.
     */
    public List<NewsBean> topicNews;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NewsBean> getTopicNews() {
        return topicNews;
    }

    public void setTopicNews(List<NewsBean> topicNews) {
        this.topicNews = topicNews;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    /**
     * Public field, so it can be read or written without getSection and setSection.
     */
    public String section;
}
