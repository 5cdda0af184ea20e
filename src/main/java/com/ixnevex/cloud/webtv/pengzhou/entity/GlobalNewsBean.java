/*
 * Flat row model for news lists, filled only through its six constructors. Each constructor sets a
 * different subset of fields and leaves the rest at null, 0 or false. Plain rows differ by whether
 * they carry a top style, up to three picture urls, or a comment count; one constructor builds an
 * ad row holding an ad SDK object, and another builds picture rows for topics and scoops. The two
 * longest constructors delegate to the fifteen-argument one, so shared fields are assigned in one
 * place. Only getters are exposed, and several stored values (status, counts, subtitle, condition,
 * action type) have no getter here.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One row of a news list in the form the list item views show (built from the other beans).
 */
public class GlobalNewsBean {
    private String title;
    private String newsId;
    private String url;
    private String cover;
    private int newsStyle;
    private String publishDate;
    private String type;
    private int scanNum;
    private String origin;
    private String catalogId;
    private boolean hasPicture;
    private String pictureOne;
    private String pictureTwo;
    private String pictureThree;
    private String livetype;
    private String topStyle;
    private int commentCount;
    private int actionType;
    private cn.com.ad4.quad.a.a quadNativeAd;
    private String status;
    private int contentType;
    private String subTitle;
    private String condition;
    private int pictureCount;

    /**
     * Basic row with the twelve shared fields and no pictures, top style or comment count, so
     * getTopStyle and the three picture getters return null.
     */
    public GlobalNewsBean(String title, String newsId, String url, String cover, int newsStyle,
            String publishDate, String type, int scanNum, String origin, String catalogId,
            boolean hasPicture, String livetype) {
        this.title = title;
        this.newsId = newsId;
        this.url = url;
        this.cover = cover;
        this.newsStyle = newsStyle;
        this.publishDate = publishDate;
        this.type = type;
        this.scanNum = scanNum;
        this.origin = origin;
        this.catalogId = catalogId;
        this.hasPicture = hasPicture;
        this.livetype = livetype;
    }

    /**
     * Same as the basic row plus topStyle. topStyle comes before livetype here, so the twelfth and
     * thirteenth strings must be passed in that order.
     */
    public GlobalNewsBean(String title, String newsId, String url, String cover, int newsStyle,
            String publishDate, String type, int scanNum, String origin, String catalogId,
            boolean hasPicture, String topStyle, String livetype) {
        this.title = title;
        this.newsId = newsId;
        this.url = url;
        this.cover = cover;
        this.newsStyle = newsStyle;
        this.publishDate = publishDate;
        this.type = type;
        this.scanNum = scanNum;
        this.origin = origin;
        this.catalogId = catalogId;
        this.hasPicture = hasPicture;
        this.topStyle = topStyle;
        this.livetype = livetype;
    }

    /**
     * Row with up to three picture urls. This is the constructor the others delegate to, so a
     * change to its assignments affects those rows too.
     */
    public GlobalNewsBean(String title, String newsId, String url, String cover, int newsStyle,
            String publishDate, String type, int scanNum, String origin, String catalogId,
            boolean hasPicture, String pictureOne, String pictureTwo, String pictureThree,
            String livetype) {
        this.title = title;
        this.newsId = newsId;
        this.url = url;
        this.cover = cover;
        this.newsStyle = newsStyle;
        this.publishDate = publishDate;
        this.type = type;
        this.scanNum = scanNum;
        this.origin = origin;
        this.catalogId = catalogId;
        this.hasPicture = hasPicture;
        this.pictureOne = pictureOne;
        this.pictureTwo = pictureTwo;
        this.pictureThree = pictureThree;
        this.livetype = livetype;
    }

    public GlobalNewsBean(String title, String newsId, String url, String cover, int newsStyle,
            String publishDate, String type, int scanNum, String origin, String catalogId,
            boolean hasPicture, String pictureOne, String pictureTwo, String pictureThree,
            String livetype, int commentCount) {
        // Reuses the picture constructor, then adds commentCount, which has no getter in this
        // class.
        this(title, newsId, url, cover, newsStyle, publishDate, type, scanNum, origin, catalogId,
                hasPicture, pictureOne, pictureTwo, pictureThree, livetype);
        this.commentCount = commentCount;
    }

    /** A row for a native ad of the ad SDK. */
    public GlobalNewsBean(String title, String cover, String type, int actionType, boolean hasPicture,
            cn.com.ad4.quad.a.a quadNativeAd) {
        // Ad rows set only the title, cover, type, action type, picture flag and ad object;
        // newsId, url, publishDate and the other news fields stay null or 0.
        this.title = title;
        this.cover = cover;
        this.type = type;
        this.actionType = actionType;
        this.hasPicture = hasPicture;
        this.quadNativeAd = quadNativeAd;
    }

    /** A row for a circle topic or a scoop of the other version's feed, with up to three of its pictures. */
    public GlobalNewsBean(String title, String newsId, String url, String cover, String status, int contentType,
            String publishDate, String type, int scanNum, String origin, String subTitle, boolean hasPicture,
            String condition, String pictureOne, String pictureTwo, String pictureThree, int pictureCount) {
        // Passes newsStyle 0 and a null catalogId and livetype to the picture constructor, so
        // these rows report style 0. The extra topic fields are set afterwards and cannot be read
        // through any getter here.
        this(title, newsId, url, cover, 0, publishDate, type, scanNum, origin, null, hasPicture, pictureOne,
                pictureTwo, pictureThree, null);
        this.status = status;
        this.contentType = contentType;
        this.subTitle = subTitle;
        this.condition = condition;
        this.pictureCount = pictureCount;
    }

    public String getTitle() {
        return title;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public int getNewsStyle() {
        return newsStyle;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getType() {
        return type;
    }

    public int getScanNum() {
        return scanNum;
    }

    public String getOrigin() {
        return origin;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public boolean isHasPicture() {
        return hasPicture;
    }

    public String getPictureOne() {
        return pictureOne;
    }

    public String getPictureTwo() {
        return pictureTwo;
    }

    public String getPictureThree() {
        return pictureThree;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getTopStyle() {
        return topStyle;
    }

    /**
     * Null for every row not built with the ad constructor, since only that constructor assigns
     * quadNativeAd.
     */
    public cn.com.ad4.quad.a.a getQuadNativeAd() {
        return quadNativeAd;
    }
}
