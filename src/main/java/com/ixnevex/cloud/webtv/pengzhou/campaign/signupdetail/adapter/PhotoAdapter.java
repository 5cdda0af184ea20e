/*
 * Shows one ImageView per item, each item being a string that Glide loads and center-crops into
 * the recycled row.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;

public class PhotoAdapter extends MyBaseAdapter<String> {


    public PhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        ViewHolder vh = null;
        if (view == null) {

            view = LayoutInflater.from(mC).inflate(R.layout.item_signup_upload_photoview, null);
            vh = new ViewHolder();
            vh.img = (ImageView) view.findViewById(R.id.upload_img_iv);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // centerCrop scales the image to fill the view and crops the overflow. Loading into a
        // recycled ImageView replaces the request made for its earlier item.
        Glide.with(mC).load(list.get(position)).centerCrop().into(vh.img);

        return view;
    }

    class ViewHolder {

        ImageView img;

    }
}
