/* Stand-in for the Aliyun push SDK (not served): the push service of this device, kept in the process. register() gives
   the device an id; an account and tags are bound to it and answered at once through the callback. Binding needs a
   registered device, and account-target tags need a bound account; otherwise the callback gets onFailed. */
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class CloudPushService {
    public static final int DEVICE_TARGET = 1;
    public static final int ACCOUNT_TARGET = 2;

    private String mDeviceId;
    private String mAccount;
    private final Set<String> mDeviceTags = new LinkedHashSet<>();
    private final Set<String> mAccountTags = new LinkedHashSet<>();

    /**
     * The context is ignored and the id is made locally; the real SDK registers the device with
     * the Aliyun push server and answers asynchronously.
     */
    public synchronized void register(Context context, CommonCallback callback) {
        if (mDeviceId == null) {
            mDeviceId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess("success");
    }

    public synchronized String getDeviceId() {
        return mDeviceId;
    }

    public synchronized void bindAccount(String account, CommonCallback callback) {
        if (mDeviceId == null) {
            callback.onFailed("not_registered", "the device is not registered");
        } else if (account == null || account.isEmpty()) {
            callback.onFailed("bad_account", "the account is empty");
        } else {
            if (!account.equals(mAccount)) {
                mAccountTags.clear();
            }
            mAccount = account;
            callback.onSuccess(account);
        }
    }

    public synchronized void unbindAccount(CommonCallback callback) {
        if (mDeviceId == null) {
            callback.onFailed("not_registered", "the device is not registered");
        } else {
            mAccount = null;
            mAccountTags.clear();
            callback.onSuccess("unbound");
        }
    }

    /**
     * This stub ignores alias, so a target other than device or account fails here.
     */
    public synchronized void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        Set<String> set = tagsOf(target, callback);
        if (set != null) {
            set.addAll(Arrays.asList(tags));
            callback.onSuccess(set.toString());
        }
    }

    public synchronized void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        Set<String> set = tagsOf(target, callback);
        if (set != null) {
            set.removeAll(Arrays.asList(tags));
            callback.onSuccess(set.toString());
        }
    }

    private Set<String> tagsOf(int target, CommonCallback callback) {
        if (mDeviceId == null) {
            callback.onFailed("not_registered", "the device is not registered");
            return null;
        }
        if (target == DEVICE_TARGET) {
            return mDeviceTags;
        }
        if (target == ACCOUNT_TARGET && mAccount != null) {
            return mAccountTags;
        }
        callback.onFailed("bad_target", "no account is bound for target " + target);
        return null;
    }
}
