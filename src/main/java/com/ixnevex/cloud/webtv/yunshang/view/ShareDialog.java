package com.ixnevex.cloud.webtv.yunshang.view;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.utils.ShareUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

/**
 * Share of an item through the program's share board (ShareUtils): the share link of the item's id and
 * type, with title, picture and summary; a platform name ("WeiXin", "Circle", "QQ") shares there directly.
 */
public class ShareDialog {

    private final Context context;
    private final String id;
    private final String title;
    private final String image;
    private final String summary;
    private final String platform;
    private final int type;

    public ShareDialog(Context context, String id, String title, String image, String summary, String platform, int type) {
        this.context = context;
        this.id = id;
        this.title = title;
        this.image = image;
        this.summary = summary;
        this.platform = platform;
        this.type = type;
    }

    /** The flag chose the other version's board layout; the program has one board. */
    public ShareDialog(Context context, String id, String title, String image, String summary, int type, boolean boardFlag) {
        this(context, id, title, image, summary, "", type);
    }

    public void show() {
        if (StringUtils.isEmpty(platform)) {
            ShareUtils.getInstance().goShare(id, type, summary, title, image, context);
        } else {
            ShareUtils.getInstance().goSingleShare(platform, id, type, summary, title, image, context);
        }
    }

    public void showDialog() {
        show();
    }

    public void open() {
        show();
    }
}
