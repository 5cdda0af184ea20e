/*
 * Forwards both calls to the Md5Builder in the utils package and adds no logic of its own.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.webview;

import java.io.File;

/**
 * Md5 签名; the same as utils.Md5Builder.
 */
public class Md5Builder {

    public static String encode(String str) {
        return com.ixnevex.cloud.webtv.pengzhou.utils.Md5Builder.encode(str);
    }

    public static String getFileMD5(File file) {
        return com.ixnevex.cloud.webtv.pengzhou.utils.Md5Builder.getFileMD5(file);
    }
}
