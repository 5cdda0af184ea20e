/* Stand-in for PictureSelector 1.x (not served). openPhoto opens the system picker (ACTION_GET_CONTENT; type 2 is video,
   else image) through a headless fragment added to the activity, and hands the picked files to the callback:
   onSelectSuccess(LocalMedia) in single mode, onSelectSuccess(List) in multiple mode. A cancelled pick calls nothing.
   A file: URI gives its file path, any other URI its text. */
package com.luck.picture.lib.model;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureConfig {
    private static final PictureConfig sInstance = new PictureConfig();

    private FunctionOptions mOptions = new FunctionOptions();

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);

        void onSelectSuccess(LocalMedia media);
    }

    public static PictureConfig getInstance() {
        return sInstance;
    }

    public PictureConfig init(FunctionOptions options) {
        mOptions = options;
        return this;
    }

    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        PickFragment fragment = new PickFragment();
        fragment.options = mOptions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "picture_config_pick").commitAllowingStateLoss();
    }

    public static class PickFragment extends Fragment {
        FunctionOptions options;
        OnSelectResultCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(options.type == 2 ? "video/*" : "image/*");
            // The count is not passed on, so the system picker can return more than maxSelectNum
            // files; the library's own picker stops at that number.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.selectMode == FunctionOptions.MODE_MULTIPLE && options.maxSelectNum > 1);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || callback == null) {
                return;
            }
            List<LocalMedia> result = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    result.add(toMedia(clip.getItemAt(i).getUri()));
                }
            } else if (data.getData() != null) {
                result.add(toMedia(data.getData()));
            }
            if (options.selectMode == FunctionOptions.MODE_SINGLE) {
                if (!result.isEmpty()) {
                    callback.onSelectSuccess(result.get(0));
                }
            } else {
                callback.onSelectSuccess(result);
            }
        }

        private static LocalMedia toMedia(Uri uri) {
            String scheme = uri.getScheme();
            return new LocalMedia(scheme == null || "file".equals(scheme) ? uri.getPath() : uri.toString());
        }
    }
}
