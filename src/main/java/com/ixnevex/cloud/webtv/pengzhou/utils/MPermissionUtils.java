/*
 * Runs Android runtime permission requests and reports one combined answer to an
 * OnPermissionListener. requestPermissionsResult checks which of the given permissions are still
 * missing; if none are missing it calls onPermissionGranted at once, and otherwise it stores the
 * request code and listener in static fields and asks the system for only the missing ones.
 * onRequestPermissionsResult matches the returned code against the stored one, clears the stored
 * state and calls the listener. Only one request can be pending at a time. showTipsDialog is
 * separate and sends the user to the app's system settings page.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限: asks for the permissions that are not yet granted and tells the listener the outcome.
 * The activity or fragment must pass its onRequestPermissionsResult on to
 * {@link #onRequestPermissionsResult}.
 */
public class MPermissionUtils {

    /**
     * -1 means no request is pending. Starting a second request before the first answers
     * overwrites both fields, so the first listener is never called.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * The listener is stored only when a system request is actually made; a fully granted set is
     * answered synchronously.
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
    }

    public static void requestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = getDeniedPermissions(fragment.getContext(), permissions);
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        // Uses the fragment's own request, so the answer arrives in the fragment's
        // onRequestPermissionsResult.
        fragment.requestPermissions(denied.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers for other codes, or arriving when nothing is pending, are ignored.
        if (requestCode != mRequestCode || mOnPermissionListener == null) {
            return;
        }
        OnPermissionListener listener = mOnPermissionListener;
        // State is cleared before the listener runs, so a repeated delivery of the same result
        // does nothing and the listener may start a new request.
        mOnPermissionListener = null;
        mRequestCode = -1;
        // An empty grantResults array counts as denied; otherwise a single refused permission
        // makes the whole request denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    private static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /**
     * Tells the user a permission was refused and offers the app's settings page.
     */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package:" URI selects this app's details page in system settings.
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                }).show();
    }
}
