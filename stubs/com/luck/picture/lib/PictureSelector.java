/* Stand-in for PictureSelector 2.x (served only as an AndroidX build). openGallery(..).forResult(code) opens the system
   picker (ACTION_GET_CONTENT) for the caller's onActivityResult; obtainMultipleResult turns that result (its data URI,
   or its clip data when several were picked) into LocalMedia whose path is the file path of a file: URI, else the URI
   text. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private final Activity mActivity;
    private Fragment mFragment;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public static PictureSelector create(Fragment fragment) {
        PictureSelector selector = new PictureSelector(fragment.getActivity());
        selector.mFragment = fragment;
        return selector;
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mFragment, mimeType);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                result.add(toMedia(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            result.add(toMedia(data.getData()));
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri) {
        LocalMedia media = new LocalMedia();
        String scheme = uri.getScheme();
        media.setPath(scheme == null || "file".equals(scheme) ? uri.getPath() : uri.toString());
        media.setCompressPath(media.getPath());
        return media;
    }
}
