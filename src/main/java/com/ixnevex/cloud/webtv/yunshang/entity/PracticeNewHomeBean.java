/*
 * Serializable model for a practice home screen. It combines a catalog id and cover, three int
 * counts, a serTime string, and lists of activities, teams and news. Only getSerTime adds logic:
 * it substitutes a default when the stored string is empty. The other accessors store and return
 * values as given, so the lists may be null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class PracticeNewHomeBean implements Serializable {
    private String catalogId;
    private String cover;
    private int orgCount;
    private int volCount;
    private int actCount;
    /**
     * Kept as a String, unlike the int counts, so a blank value needs the fallback in getSerTime.
     */
    private String serTime;
    private List<PracticeAcitivityBean> recAct;//活动
    private List<PracticeTeamBean> org;//团队
    private List<NewsBean> news;//新闻公告

    public String getSerTime() {
        // When StringUtils.isEmpty reports the stored value as empty, the getter returns "0" so
        // callers always get something to show. For example, setSerTime with an empty string
        // followed by getSerTime returns "0". Any other value is returned unchanged.
        if(StringUtils.isEmpty(serTime)){
            return "0";
        }
        return serTime;
    }

    /**
     * Stores the raw value. The "0" default is applied only on read, so the field itself can still
     * hold an empty value.
     */
    public void setSerTime(String serTime) {
        this.serTime = serTime;
    }

    public int getOrgCount() {
        return orgCount;
    }

    public void setOrgCount(int orgCount) {
        this.orgCount = orgCount;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<PracticeAcitivityBean> getRecAct() {
        return recAct;
    }

    public void setRecAct(List<PracticeAcitivityBean> recAct) {
        this.recAct = recAct;
    }

    public List<PracticeTeamBean> getOrg() {
        return org;
    }

    public void setOrg(List<PracticeTeamBean> org) {
        this.org = org;
    }

    public int getVolCount() {
        return volCount;
    }

    public void setVolCount(int volCount) {
        this.volCount = volCount;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public int getActCount() {
        return actCount;
    }

    public void setActCount(int actCount) {
        this.actCount = actCount;
    }
}
