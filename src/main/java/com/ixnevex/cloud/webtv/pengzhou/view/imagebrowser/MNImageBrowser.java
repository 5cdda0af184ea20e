/*
 * Each call builds a new full-screen black Dialog holding a ViewPager, with a bottom-centred index
 * label over it. The pager adapter creates one ImageView per page and loads that page's URL into
 * it with Glide, and tapping any image dismisses the dialog. Both the page listener and the direct
 * setText after setCurrentItem write "n/total", so the label is right on opening and after every
 * swipe.
 */
package com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen image browser: a black dialog paging through the image URLs, opened at the tapped
 * position, with "page/total" at the bottom. Tapping an image closes it.
 */
public class MNImageBrowser {

    /**
     * view is the tapped thumbnail; the browser opens over the whole screen whatever its size.
     */
    public static void showImageBrowser(Context context, View view, int position, final ArrayList<String> imageUrls) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(context);
        root.addView(viewPager);
        final TextView indexText = new TextView(context);
        indexText.setTextColor(Color.WHITE);
        indexText.setPadding(0, 0, 0, 40);
        root.addView(indexText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its ImageView, because instantiateItem returns the view it
                // added; destroyItem can therefore remove the object directly.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(container.getContext()).load(imageUrls.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on any page closes the whole browser, which is why the dialog is
                        // captured as final.
                        dialog.dismiss();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third page of five reads 3/5.
                indexText.setText((position + 1) + "/" + imageUrls.size());
            }
        });
        viewPager.setCurrentItem(position);
        // onPageSelected is not called when the pager is already on the requested page, as with
        // position 0, so the label is also set here.
        indexText.setText((position + 1) + "/" + imageUrls.size());
        dialog.setContentView(root);
        dialog.show();
    }
}
