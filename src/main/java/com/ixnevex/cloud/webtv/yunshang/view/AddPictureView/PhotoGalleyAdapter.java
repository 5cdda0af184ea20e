/*
 * Backs a grid of local image file paths. Each cell loads its file through Glide and, when tapped,
 * toggles its path in a selection list shared by every instance of this adapter. Selected cells
 * are darkened with a colour filter, both when they are bound and when they are tapped.
 * notifyDataSetChanged(list, isClear) either appends new paths or replaces the current ones.
 */
package com.ixnevex.cloud.webtv.yunshang.view.AddPictureView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PhotoGalleyAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<String> mList;
    protected LayoutInflater mLayoutInflater;

    /**
     * The selection is static, so it is shared by all adapters and outlives any single one. It
     * holds paths in the order they were tapped.
     */
    public static List<String> mSelectedImage = new LinkedList<>();

    public PhotoGalleyAdapter(Context context) {
        this(context, null);
    }

    public PhotoGalleyAdapter(Context context, List<String> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // A list passed in is kept by reference, so later clear and addAll calls change the
        // caller's list as well.
        mList = list == null ? new ArrayList<String>() : list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ImageView imageView;
        final String item = getItem(position);
        if (convertView == null) {
            imageView = (ImageView) mLayoutInflater.inflate(R.layout.item_grid_photo, parent, false);
        } else {
            imageView = (ImageView) convertView;
        }
        // Recycled views keep their old filter, so it is set or cleared on every bind.
        if (mSelectedImage.contains(item)) {
            // Integer.MIN_VALUE read as an ARGB colour is 0x80000000, a half-transparent black.
            imageView.setColorFilter(Integer.MIN_VALUE);
        } else {
            imageView.setColorFilter(null);
        }

        // The listener is replaced on every bind, so a recycled view toggles the item it currently
        // shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedImage.contains(item)) {
                    mSelectedImage.remove(item);
                    imageView.setColorFilter(null);
                } else {
                    mSelectedImage.add(item);
                    imageView.setColorFilter(Integer.MIN_VALUE);
                }
            }
        });

        // Items are local file paths, turned into file URIs for Glide.
        Glide.with(mContext).load("file://" + item).apply(new RequestOptions().centerCrop()).into(imageView);

        return imageView;
    }

    /**
     * With isClear the current paths are dropped first. A null or empty list then just refreshes
     * the grid, so passing one with isClear empties it.
     */
    public void notifyDataSetChanged(List<String> list, boolean isClear) {
        if (isClear) {
            mList.clear();
        }
        if (list == null || list.size() == 0) {
            this.notifyDataSetChanged();
        } else {
            mList.addAll(list);
            this.notifyDataSetChanged();
        }
    }
}
