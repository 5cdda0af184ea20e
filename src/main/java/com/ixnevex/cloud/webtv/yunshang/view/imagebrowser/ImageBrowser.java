/*
 * Opens the program's photo browser from a clicked view, starting at a given position among image
 * URLs.
 */
package com.ixnevex.cloud.webtv.yunshang.view.imagebrowser;

import android.content.Context;
import android.view.View;

import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;

import java.util.ArrayList;
import java.util.List;

/**
 * The other version's name for the program's photo browser.
 */
public class ImageBrowser extends MNImageBrowser {

    public static void show(Context context, View view, int position, List<String> imageUrls) {
        // The URLs are copied into a new ArrayList before being passed on, so any List
        // implementation can be given and the caller's list itself is not passed on.
        showImageBrowser(context, view, position, new ArrayList<>(imageUrls));
    }
}
