/*
 * Checks storage and other permissions, and asks an Activity for the two storage permissions when
 * either is missing.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 存储权限: asks for the storage permissions when they are not granted yet.
 */
public class PermissionUtils {

    /**
     * The Activity receives this code in its onRequestPermissionsResult.
     */
    private static final int REQUEST_SD_CARD = 100;

    public static void checkSDCardPermission(Context context) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // When the first missing permission is found, both storage permissions are requested
        // together and the loop ends.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // With a non-Activity context, nothing is requested and the method returns
                // silently.
                if (context instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_SD_CARD);
                }
                return;
            }
        }
    }

    /** Whether every one of the permissions is granted. */
    public static boolean checkPermissions(Context context, String... permissions) {
        // An empty permission list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
