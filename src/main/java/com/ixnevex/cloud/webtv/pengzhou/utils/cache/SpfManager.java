/*
 * Singleton wrapper that reads and writes string and boolean settings in the private "setting"
 * SharedPreferences file.
 */
package com.ixnevex.cloud.webtv.pengzhou.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in SharedPreferences.
 */
public class SpfManager {

    private static final String NAME = "setting";

    private static SpfManager instance;
    private SharedPreferences preferences;

    private SpfManager(Context context) {
        // The application context is used so the singleton does not hold on to an Activity.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later calls return the same instance.
     */
    public static SpfManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpfManager(context);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk asynchronously, but the new value can be read back at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
