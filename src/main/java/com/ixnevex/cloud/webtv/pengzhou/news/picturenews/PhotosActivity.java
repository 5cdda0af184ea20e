/*
 * Shows a swipeable, zoomable gallery of the images passed in the launching Intent, with an
 * "n/total" page counter. onCreate applies the saved theme, binds the views, then calls
 * showPhotos. showPhotos reads the "photos" list and the 1-based "page" extra, attaches the
 * adapter and keeps the counter in step with the selected page. The inner adapter builds one
 * PhotoView per page, loads its URL with Glide, and closes the activity when a photo is tapped.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.picturenews;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.Image;
import com.ixnevex.cloud.webtv.pengzhou.view.HackyViewPager;
import com.ixnevex.cloud.webtv.pengzhou.view.ZoomOutPageTransformer;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotosActivity extends AppCompatActivity {

    @BindView(R.id.photots_view_page)
    HackyViewPager mPhototsViewPage;
    @BindView(R.id.page_size)
    TextView mPageSize;
    private List<Image> photos;


    boolean pagerReady = false;
    private PhotoPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // uses it; with no "theme" entry in the "cons" preferences it falls back to
        // PhotoBackTheme.
        setTheme(getSharedPreferences("cons", MODE_PRIVATE).getInt("theme", R.style.PhotoBackTheme));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos);
        // Binding fills mPhototsViewPage and mPageSize, which showPhotos uses right after, so this
        // call must come first.
        ButterKnife.bind(this);
        showPhotos();
    }

    private void showPhotos() {
        // With no extras at all, nothing is shown and the pager gets no adapter.
        if (getIntent().getExtras() == null) {
            return;
        }

        photos = (List<Image>) getIntent().getSerializableExtra("photos");
        // "page" is 1-based and defaults to 1; for example, page 3 of 5 photos shows "3/5" here
        // and selects index 2 below.
        int page = getIntent().getIntExtra("page", 1);
        mPageSize.setText(page + "/" + photos.size());
        mPhototsViewPage.setAdapter(adapter = new PhotoPagerAdapter(photos));

        mPhototsViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the first of 4 photos reads "1/4".
                mPageSize.setText((position + 1) + "/" + photos.size());
            }

            @Override
            public void onPageScrollStateChanged(int status) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
        // Keeps up to 100 pages on each side of the current one alive, so swiping back does not
        // rebuild and reload them.
        mPhototsViewPage.setOffscreenPageLimit(100);
        // The ViewPager index is 0-based, unlike the 1-based "page" extra.
        mPhototsViewPage.setCurrentItem(page-1);
        mPhototsViewPage.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    /**
     * The adapter holds its own reference to the photo list; getCount and createPhotoView both
     * read it by position.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        private final List<Image> photos;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPhotoView(container, position);
        }


        public PhotoPagerAdapter(List<Image> photos) {
            this.photos = photos;
        }


        @Override
        public int getCount() {
            return photos.size();
        }


        /**
         * Each call makes a new PhotoView, adds it to the container at full size and returns it as
         * the page key; isViewFromObject depends on that same view being returned.
         */
        public View createPhotoView(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(PhotosActivity.this).load(photos.get(position).getUrl())
                    .apply(new RequestOptions().error(R.drawable.icon_add_iamge))
                    .into(photoView);
            // A single tap on any photo closes the whole gallery.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float v, float v1) {
                    PhotosActivity.this.finish();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that createPhotoView returned for this page.
            container.removeView((View) object);
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }
}
