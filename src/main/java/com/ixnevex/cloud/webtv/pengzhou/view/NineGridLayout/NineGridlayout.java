/*
 * Sets up a NineLayout from a list of Image entries with one call to setImagesData. The anonymous
 * adapter reads each URL from the list it was given and builds a new ImageView per cell, loaded
 * through Glide. The item listener forwards each tap to onClickImage together with that same list.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.entity.Image;

import java.util.List;

/**
 * NineLayout fed straight from a list of images: each cell loads its image URL centre-cropped,
 * and a tap reports the whole list with the tapped index.
 */
public class NineGridlayout extends NineLayout {
    private OnClickImage onClickImage;

    public NineGridlayout(Context context) {
        super(context);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickImage(OnClickImage onClickImage) {
        this.onClickImage = onClickImage;
    }

    /**
     * Replaces any earlier cells at once, because setAdapter rebuilds the grid; a null list gives
     * no cells, since NineAdapter counts it as zero.
     */
    public void setImagesData(final List<Image> images) {
        setAdapter(new NineAdapter(getContext(), images) {
            @Override
            public String getUrl(int position) {
                return list.get(position).getUrl();
            }

            @Override
            public View getView(int i, View view) {
                // The view argument is ignored, so every rebuild creates new image views and loads
                // them again.
                ImageView imageView = new ImageView(context);
                Glide.with(context).load(getUrl(i)).apply(new RequestOptions().centerCrop()).into(imageView);
                return imageView;
            }
        });
        setOnItemClickListerner(new OnItemClickListerner() {
            @Override
            public void onItemClick(View view, int position) {
                // onClickImage is read when the tap happens, so setOnClickImage may be called
                // before or after setImagesData.
                if (onClickImage != null) {
                    onClickImage.clickImage(images, position);
                }
            }
        });
    }

    public interface OnClickImage {
        void clickImage(List<Image> list, int number);
    }
}
