/* Stand-in for the Umeng share SDK (not served): one entry of the share board; mKeyword names it. */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mKeyword;

    public SnsPlatform(String keyword) {
        mKeyword = keyword;
    }
}
