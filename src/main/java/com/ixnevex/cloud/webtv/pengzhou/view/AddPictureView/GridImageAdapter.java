package com.ixnevex.cloud.webtv.pengzhou.view.AddPictureView;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * What a GridImageView shows and does: how an item is drawn, the add button's image, the layout
 * mode (GridImageView.MODE_GRID or MODE_SCROLL) and the taps on an item or on the add button.
 */
public interface GridImageAdapter<T> {

    void onDisplayImage(Context context, ImageView imageView, T item);

    void onItemClick(Context context, int position, List<T> list);

    void onAddClick(Context context, List<T> list);

    int getAddButtonImageResource();

    int getShowStyle();
}
