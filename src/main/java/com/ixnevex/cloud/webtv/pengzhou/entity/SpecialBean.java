/*
 * Groups a section label with a list of topic entries. Each TopicNews carries its own title,
 * summary, link, counters and a list of image entries nested one level further. All three types
 * are Serializable, and the nested ones are non-static inner classes: each TopicNews belongs to a
 * SpecialBean, each Imagess belongs to a TopicNews, and serializing an inner object also writes
 * its enclosing ones. Getters return the stored lists themselves, so edits made through them
 * change the bean.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;
import java.util.List;

public class SpecialBean implements Serializable {
    public String section;
    //专题数据
    public List<TopicNews> topicNews;

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public List<TopicNews> getTopicNews() {
        return topicNews;
    }

    public void setTopicNews(List<TopicNews> topicNews) {
        this.topicNews = topicNews;
    }

    public class TopicNews implements Serializable {

        public String PublishDate;//时间

        /**
         * Held as a String, so a number such as "12" must be parsed before use, and
         * Integer.parseInt throws on null or non-numeric text; the same holds for GoodViewCount.
         */
        public String HitCount;//点击量
        public String Type;//类型
        public String GoodViewCount;
        //标识
        public String livetype;
        //标题
        public String Title;
        //简介
        public String Summary;
        //外链
        public String RedirectURL;
        //id
        public String ID;
        //标记号
        public String CatalogID;
        //专题图片

        public String Logo;
        /**
         * Nothing links counts to this list's size; a TopicNews holding three entries in imagess
         * still reports counts 0 until setCounts is called.
         */
        public List<Imagess> imagess;
        /**
         * Creating one takes a TopicNews, as topic.new Imagess(), and that TopicNews in turn
         * needed a SpecialBean.
         */
        public class Imagess implements Serializable
        {
            public String imageUrlString;

            public String getImageUrlString() {
                return imageUrlString;
            }

            public void setImageUrlString(String imageUrlString) {
                this.imageUrlString = imageUrlString;
            }
        }
        public List<SpecialBean.TopicNews.Imagess> getImagess() {
            return imagess;
        }

        public void setImagess(List<SpecialBean.TopicNews.Imagess> imagess) {
            this.imagess = imagess;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String publishDate) {
            PublishDate = publishDate;
        }

        //专题图片数量
        public int counts;

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getHitCount() {
            return HitCount;
        }

        public void setHitCount(String hitCount) {
            HitCount = hitCount;
        }

        public String getGoodViewCount() {
            return GoodViewCount;
        }

        public void setGoodViewCount(String goodViewCount) {
            GoodViewCount = goodViewCount;
        }

        public String getLivetype() {
            return livetype;
        }

        public void setLivetype(String livetype) {
            this.livetype = livetype;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String summary) {
            Summary = summary;
        }

        public String getRedirectURL() {
            return RedirectURL;
        }

        public void setRedirectURL(String redirectURL) {
            RedirectURL = redirectURL;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCatalogID() {
            return CatalogID;
        }

        public void setCatalogID(String catalogID) {
            CatalogID = catalogID;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String logo) {
            Logo = logo;
        }

        /**
         * Returns the int field, which reads 0 when never set, so a 0 may also mean the value was
         * not supplied.
         */
        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }
    }
}
