/*
 * Holds the app configuration response: the site tag and name, menus, section and style settings,
 * counts and server addresses. It also holds a nested start-up advert set and menu lists. Every
 * nested type is also Serializable, which storing the whole bean by Java serialization requires.
 * Apart from a tab menu's check flag, everything is read-only once filled.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * App configuration from the config call. Stored in Hawk ("config", "adv"), so it and its parts are Serializable.
 */
public class AppConfigBean implements Serializable {
    private String tagName;
    private String appName;
    private String appColor;
    private String advStyle;
    /**
     * The field and its type share the name startAdvNew; inside this class, the type resolves to
     * the nested class below.
     */
    private startAdvNew startAdvNew;
    /**
     * Both menu lists may be null if the data lacks them, since nothing here sets a default.
     */
    private List<tabMenus> tabMenus;
    private List<SecMenus> seconedMenus;
    private String newsStyle;
    /**
     * ruralSection and sections are kept as single strings; any splitting into ids happens outside
     * this bean.
     */
    private String ruralSection;
    private String sections;
    private String sectionId;
    private String sectionName;
    /**
     * The counts and thresholds are primitive ints, so a missing value reads 0 rather than null.
     */
    private int sectionBannerNum;
    private int bannerNum;
    private int minComment;
    private int minLike;
    private int minPlay;
    /**
     * cmsUrl, userUrl, circelUrl and actShareUrl are server addresses. They are empty or null
     * until the config is loaded.
     */
    private String cmsUrl;
    private String userUrl;
    private String circelUrl;
    private String actShareUrl;

    public String getTagName() {
        return tagName;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppColor() {
        return appColor;
    }

    public String getAdvStyle() {
        return advStyle;
    }

    public startAdvNew getStartAdvNew() {
        return startAdvNew;
    }

    public List<tabMenus> getTabMenus() {
        return tabMenus;
    }

    public List<SecMenus> getSeconedMenus() {
        return seconedMenus;
    }

    public String getNewsStyle() {
        return newsStyle;
    }

    public String getRuralSection() {
        return ruralSection;
    }

    public String getSections() {
        return sections;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getSectionBannerNum() {
        return sectionBannerNum;
    }

    public int getBannerNum() {
        return bannerNum;
    }

    public int getMinComment() {
        return minComment;
    }

    public int getMinLike() {
        return minLike;
    }

    public int getMinPlay() {
        return minPlay;
    }

    public String getCmsUrl() {
        return cmsUrl;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public String getCircelUrl() {
        return circelUrl;
    }

    public String getActShareUrl() {
        return actShareUrl;
    }

    /**
     * Start-up advert set: its id, name, duration, skip setting and adverts. It must be
     * Serializable, like AdvertiseBean, or serializing the parent fails with
     * NotSerializableException.
     */
    public static class startAdvNew implements Serializable {
        private int id;
        private String name;
        /**
         * An int; nothing here fixes its unit or range.
         */
        private int duration;
        private String jumpover;
        private List<AdvertiseBean> advertise;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getDuration() {
            return duration;
        }

        public String getJumpover() {
            return jumpover;
        }

        public List<AdvertiseBean> getAdvertise() {
            return advertise;
        }
    }

    /**
     * One bottom tab: its label, type id and address. check is the one field callers change after
     * loading; it has a setter and no getter here.
     */
    public static class tabMenus implements Serializable {
        private String menuName;
        private int typeId;
        private String url;
        private boolean check;

        public String getMenuName() {
            return menuName;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getUrl() {
            return url;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    /**
     * Only the type id of each second-level menu is kept.
     */
    public static class SecMenus implements Serializable {
        private int typeId;

        public int getTypeId() {
            return typeId;
        }
    }
}
