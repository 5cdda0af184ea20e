package com.ixnevex.cloud.webtv.pengzhou.activity.temp;

/**
 * Address of the activity back end used by the models of this module; the system property
 * pengzhou.tempHost points it elsewhere (runs and tests use the stand-in server).
 */
public class TempHost {
    public static String TEMP_HOST = System.getProperty("pengzhou.tempHost", "http://192.168.10.118:8080");
}
