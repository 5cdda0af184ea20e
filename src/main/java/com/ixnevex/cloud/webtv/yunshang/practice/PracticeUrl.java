/* Address of the practice (volunteer) service that the practice presenters call. */
package com.ixnevex.cloud.webtv.yunshang.practice;

public class PracticeUrl {
    public static final String HOST = "http://practice.example/api";
}
