/*
 * Shows a swipeable full-screen gallery of the images passed in the launching intent, with one
 * zoomable PhotoView per page. onCreate applies a stored theme, binds the views and calls
 * initData. initData reads the "photos" list and the 1-based "page" extra, gives that same list to
 * the inner adapter, and keeps the "n/total" counter in step with page changes. The adapter builds
 * and removes page views on demand, and both the close button and a tap on any photo end the
 * activity.
 */
package com.ixnevex.cloud.webtv.pengzhou.live.teletext.fragment.live.picture;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.Image;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.ZoomOutPageTransformer;
import com.ixnevex.cloud.webtv.pengzhou.view.HackyViewPager;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class NinegridIconActivity extends AppCompatActivity {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.page_size)
    TextView mPageSize;
    @BindView(R.id.photots_view_page)
    HackyViewPager mPhototsViewPage;

    boolean isFulllScreen = false;
    private SamplePagerPhotoAdapter mAdapter;
    private List<Image> mImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme id comes from the "cons" preferences under "theme"; when no value is stored,
        // the PhotoBackTheme style is used.
        SharedPreferences sp = getSharedPreferences("cons", MODE_PRIVATE);
        int themeId = sp.getInt("theme", R.style.PhotoBackTheme);
        setTheme(themeId);//设置主题必须放在setContentView之前！
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With no extras nothing is loaded, so the pager stays empty and the counter keeps
        // whatever text the layout gives it.
        if (getIntent().getExtras() != null) {
            mImages = (List<Image>) getIntent().getExtras().getSerializable("photos");
            // "page" is treated as 1-based: with page 3 and 9 photos, the counter first reads
            // "3/9" and setCurrentItem below selects index 2.
            int position = getIntent().getExtras().getInt("page", 0);
            mPageSize.setText(position + "/" + mImages.size());
            mPhototsViewPage.setAdapter(mAdapter = new SamplePagerPhotoAdapter(mImages));
            mPhototsViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions are 0-based, so one is added to match the 1-based counter
                    // set above.
                    mPageSize.setText((position + 1) + "/" + mImages.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            mPhototsViewPage.setCurrentItem(position - 1);
            mPhototsViewPage.setPageTransformer(true, new ZoomOutPageTransformer());
        }
    }

    /**
     * Each page is a new PhotoView created in instantiateItem and returned as the page key. That
     * makes isViewFromObject a plain identity test and lets destroyItem remove the page by casting
     * the key back to a View.
     */
    class SamplePagerPhotoAdapter extends PagerAdapter {

        /**
         * Holds the same list reference that the activity stored in mImages.
         */
        private final List<Image> mPhoto;

        public SamplePagerPhotoAdapter(List<Image> photot) {
            mPhoto = photot;
        }

        @Override
        public int getCount() {
            return mPhoto.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Glide is bound to the activity, and a failed load shows the adv_big_no_image
            // drawable instead of the photo.
            Glide.with(NinegridIconActivity.this).load(mPhoto.get(position).getUrl()).error(R.drawable.adv_big_no_image).into(photoView);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {

                  finish();
                }
            });
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
                    ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
