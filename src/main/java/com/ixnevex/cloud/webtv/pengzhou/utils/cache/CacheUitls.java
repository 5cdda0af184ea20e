package com.ixnevex.cloud.webtv.pengzhou.utils.cache;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.CommentBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.MoreChooseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data shared between screens while the app runs: loaded lists, sign-up answers and the state of
 * an apk download.
 */
public class CacheUitls {

    /**
     * Id of the last news item of the home list, where the next page starts.
     */
    public static int newsId;
    public static List<NewsBean> morelist = new ArrayList<>();
    public static List<NewsBean> moreSearchList = new ArrayList<>();
    public static List<CommentBean> moreCommentList = new ArrayList<>();

    /**
     * Sign-up answers, question title to answer.
     */
    public static HashMap<String, String> sendinfomap = new HashMap<>();
    /**
     * Multiple-choice questions of a sign-up form, by title.
     */
    public static Map<String, MoreChooseBean> moreChooseEntity = new HashMap<>();

    /**
     * Download progress step of the apk, its md5 and whether it is complete.
     */
    public static int flag;
    public static String apkMD5 = "";
    public static boolean iscompleted;

    /**
     * Background of title bars for the configured app colour.
     */
    public static int setAppColor(String appColor) {
        return R.color.global_base;
    }
}
