/* Stand-in for the com.library.core plugin loader (not served): collects plugins for a context and marks them loaded. */
package com.library.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibraryManager {
    private final Context mContext;
    private final List<LibraryPlugin> mPlugins = new ArrayList<>();
    private boolean mLoaded;

    private LibraryManager(Context context) {
        mContext = context;
    }

    public static LibraryManager with(Context context) {
        return new LibraryManager(context);
    }

    public LibraryManager add(LibraryPlugin plugin) {
        mPlugins.add(plugin);
        return this;
    }

    public void load() {
        mLoaded = true;
    }
}
