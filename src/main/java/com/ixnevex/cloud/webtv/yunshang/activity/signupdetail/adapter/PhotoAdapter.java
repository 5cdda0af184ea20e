/*
 * Shows the photos picked for upload in a grid. Each string in the adapter's list is handed to
 * Glide as the image source for one ImageView.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Items are plain strings, each passed to Glide as the load source.
 */
public class PhotoAdapter extends MyBaseAdapter<String> {

    public PhotoAdapter(Context mC) {
        super(mC);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        PhotoHolder photoHolder;

        // The holder in the row's tag saves the findViewById lookup when a row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mC).inflate(R.layout.item_signup_upload_photoview, null);
            photoHolder = new PhotoHolder();
            photoHolder.imageView = (ImageView) convertView.findViewById(R.id.upload_img_iv);
            convertView.setTag(photoHolder);

        } else {
            photoHolder = (PhotoHolder) convertView.getTag();
        }

        // A load is started on every bind, and Glide's into() retargets a reused ImageView, so a
        // recycled cell shows its new position's image.
        Glide.with(mC)
                .load(list.get(position))
                .apply(new RequestOptions()
                        .m())
                .into(photoHolder.imageView);

        return convertView;
    }

    class PhotoHolder {

        ImageView imageView;

    }

}
