package com.ixnevex.cloud.webtv.pengzhou.config;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsStyleBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings: the site, the addresses MainPresenter.setConfig fills from the site config,
 * and the logged-in user that login fills and logout clears.
 */
public class MyConfig {

    // ---- 站点 ----
    /**
     * Tag name of the site, sent as tagName; replaced by the config's tagName.
     */
    public static String SITE_NAME = "pengzhou";
    /**
     * DESede key of the current request: "Z5" + timestamp + "I2863", set by DESedeUtil.encodeUrl.
     */
    public static String codeKey = "Z500000000000000000I2863";
    public static int version = 1;
    public static String appName = "";
    public static int goodsProgress;
    public static String appColor = "";

    // ---- 配置中的地址 ----
    public static String cmsUrl = "";
    public static String HttpCodeUrl = "";
    public static String HttpUrl = "";
    public static String Ucenter = "";
    public static String BASE_IP = "";
    public static String IP = "";
    public static String SHARE_URL = "";
    public static String QUAN_ZI_DOWN = "";
    public static String QUAN_ZI_URL = "";

    // ---- 配置中的栏目 ----
    public static String sectionId = "";
    public static String secondId = "";
    public static String sectionName = "";
    public static String CatalogId = "";
    /**
     * ruralSection of the config, split into the town, government and special section ids.
     */
    public static String townId = "";
    public static String countrysideId = "";
    public static String affairsId = "";
    public static String specialId = "";
    public static boolean isGather;
    public static int bannerNum;
    public static int sectionBannerNum;
    public static int commentNum;
    public static int minLike;
    public static int minPlay;
    public static int relvantNewsNum = 3;

    // ---- 列表样式 ----
    public static ArrayList<NewsStyleBean> styleBeanList = new ArrayList<>();
    public static boolean globalStyle;
    public static int globalCommon;
    public static int globalVideo;

    // ---- 登录用户 ----
    public static String loginToken = "";
    public static String userName = "";
    public static String nickName = "";
    public static String headicon = "";
    public static String sex = "";
    public static String email = "";
    public static String phoneNum = "";
    public static String uid = "";

    // ---- 运行状态 ----
    public static int mFontSize = 100;
    public static boolean isNoPicture;
    public static boolean isPraise;
    public static boolean isLoading;
    public static boolean isdowning;
    public static List<CircleHomeBean> circleBean = new ArrayList<>();
    public static List<TeleTextLiveBean> liveBeen = new ArrayList<>();
}
