/*
 * Holds the detail of one article: text fields, counters, a collected flag, a list of
 * ActiveAiticle entries and a list of ArticleComment entries. Both nested types are non-static
 * inner classes, so every element is bound to a GeneralInfoBean, and Java serialization of one
 * element writes its enclosing bean too. ActiveAiticle nests a third inner class, Imagess, for its
 * image entries. Getters return the stored lists themselves and setters keep the given ones, so
 * the bean and its caller share them. Apart from counts, each counter is held as a String.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;
import java.util.List;

public class GeneralInfoBean implements Serializable {
    public String Title;
    public String Logo;
    public String Summary;
    public String Content;
    /**
     * Author and writer are separate fields with separate accessors; setting one leaves the other
     * unchanged.
     */
    public String Author;
    public String ID;
    public String ReferName;
    public String URL;
    public String CatalogID;
    /**
     * The only int field here, so it reads 0 until set, while the String counters beside it read
     * null; the two kinds show absence differently.
     */
    public int counts;
    public String HitCount; //浏览数
    public String writer;//记者
    public String GoodViewCount;//点赞数
    public String PublishDate;
    public List<ActiveAiticle> activeArticle;
    public String playerpath;//播放url
    public List<ArticleComment> articleComment;
    /**
     * Stored as text rather than boolean and the class defines no accepted values, so callers
     * compare the string themselves.
     */
    public String iscollect;//是否收藏
    public String getGoodViewCount() {
        return GoodViewCount;
    }
    public void setGoodViewCount(String goodViewCount) {
        GoodViewCount = goodViewCount;
    }

    public String getWriter() {
        return writer;
    }
    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getURL() {
        return URL;
    }
    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getHitCount() {
        return HitCount;
    }

    public void setHitCount(String hitCount) {
        HitCount = hitCount;
    }

    public String getCatalogID() {
        return CatalogID;
    }

    public void setCatalogID(String catalogID) {
        CatalogID = catalogID;
    }

    public String getPlayerpath() {
        return playerpath;
    }

    public void setPlayerpath(String playerpath) {
        this.playerpath = playerpath;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public String getReferName() {
        return ReferName;
    }

    public void setReferName(String referName) {
        ReferName = referName;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String author) {
        Author = author;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public List<ActiveAiticle> getActiveArticle() {
        return activeArticle;
    }

    public void setActiveArticle(List<ActiveAiticle> activeArticle) {
        this.activeArticle = activeArticle;
    }

    public List<ArticleComment> getArticleComment() {
        return articleComment;
    }

    public void setArticleComment(List<ArticleComment> articleComment) {
        this.articleComment = articleComment;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }


    /**
     * Each instance needs an enclosing GeneralInfoBean to be constructed, as info.new
     * ArticleComment(); its fields are plain public Strings with accessors.
     */
    public class ArticleComment implements Serializable
    {
        public String commentid;
        public String content;
        public String commentuser;
        public String addtime;
        public String logo;

        public String getCommentid() {
            return commentid;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCommentuser() {
            return commentuser;
        }

        public void setCommentuser(String commentuser) {
            this.commentuser = commentuser;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }



        /**
         * Puts each field after its name in single quotes, and a null field prints as null. For
         * example, commentid "7" with everything else unset gives ArticleComment{commentid='7',
         * content='null', commentuser='null', addtime='null', logo='null'}.
         */
        @Override
        public String toString() {
            return "ArticleComment{" +
                    "commentid='" + commentid + '\'' +
                    ", content='" + content + '\'' +
                    ", commentuser='" + commentuser + '\'' +
                    ", addtime='" + addtime + '\'' +
                    ", logo='" + logo + '\'' +
                    '}';
        }
    }

    /**
     * Holds one element of the activeArticle list: title, counters, ids, a type and livetype, a
     * video room id, a redirect link and its own list of image entries. counts is an int set
     * separately from imagess, so nothing keeps it equal to the list's size.
     */
    public class ActiveAiticle implements Serializable{
        public String Title;
        public String HitCount;
        public String Logo;
        public String GoodViewCount;
        public String PublishDate;
        public String ID;
        public String CatalogID;
        public String Type;
        public String livetype;
        public int counts;
        public String RoomId;//视频id
        public String RedirectURL;


        public String getRedirectURL() {
            return RedirectURL;
        }

        public void setRedirectURL(String redirectURL) {
            RedirectURL = redirectURL;
        }

        public String getLivetype() {
            return livetype;
        }

        public void setLivetype(String livetype) {
            this.livetype = livetype;
        }

        public String getRoomId() {
            return RoomId;
        }

        public void setRoomId(String roomId) {
            RoomId = roomId;
        }


        /**
         * Null until set; the getter returns this same list, so edits made through it change this
         * entry.
         */
        public List<Imagess> imagess;

        public List<Imagess> getImagess() {
            return imagess;
        }

        public void setImagess(List<Imagess> imagess) {
            this.imagess = imagess;
        }

        /**
         * Being inner to ActiveAiticle, an Imagess needs an ActiveAiticle instance to be
         * constructed, and that in turn needs a GeneralInfoBean. Imagess does not override
         * toString, so inside ActiveAiticle.toString each element prints in Object's default form:
         * class name, @ and hex hash code.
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





        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getHitCount() {
            return HitCount;
        }

        public void setHitCount(String hitCount) {
            HitCount = hitCount;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String logo) {
            Logo = logo;
        }

        public String getGoodViewCount() {
            return GoodViewCount;
        }

        public void setGoodViewCount(String goodViewCount) {
            GoodViewCount = goodViewCount;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String publishDate) {
            PublishDate = publishDate;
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

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        /**
         * Prints Title through counts, then imagess; livetype, RoomId and RedirectURL are not
         * included. counts appears unquoted as a number, and imagess uses the list's own toString,
         * which prints null when the list is unset.
         */
        @Override
        public String toString() {
            return "ActiveAiticle{" +
                    "Title='" + Title + '\'' +
                    ", HitCount='" + HitCount + '\'' +
                    ", Logo='" + Logo + '\'' +
                    ", GoodViewCount='" + GoodViewCount + '\'' +
                    ", PublishDate='" + PublishDate + '\'' +
                    ", ID='" + ID + '\'' +
                    ", CatalogID='" + CatalogID + '\'' +
                    ", Type='" + Type + '\'' +
                    ", counts=" + counts +
                    ", imagess=" + imagess +
                    '}';
        }
    }
}
