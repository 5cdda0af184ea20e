/* Stand-in for the Umeng share SDK (not served): the share platforms the app offers. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
