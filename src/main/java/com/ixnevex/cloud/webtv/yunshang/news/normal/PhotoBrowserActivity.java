/*
 * Shows the image URLs passed in the "imageUrls" extra as a swipeable pager of zoomable
 * PhotoViews, starting at the page whose URL equals the "curImageUrl" extra, or at page 0 if no
 * URL matches. Glide loads each page, and its callbacks record per-page results in loadStates;
 * destroyItem resets a slot, and page selection reads it to show a spinning loading icon, an error
 * icon or nothing in the shared center ImageView. currentIndex is shared by the page listener and
 * the Glide callbacks, so only the page in view can change that icon. setPrimaryItem records the
 * displayed view, which the save button draws into a Bitmap and hands to BitmapSaver, with a toast
 * for the result.
 */
package com.ixnevex.cloud.webtv.yunshang.news.normal;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.BitmapSaver;

public class PhotoBrowserActivity extends Activity implements View.OnClickListener {
    /**
     * Both defaults are replaced in onCreate from the intent extras, and the activity finishes if
     * either extra is missing.
     */
    private String currentImageUrl = "";
    private String[] imageUrls = new String[0];
    private TextView orderText;
    private TextView saveText;
    private ViewPager viewPager;
    private ImageView centerImage;
    private ImageView closeBtn;

    /**
     * Set by the adapter's setPrimaryItem and read by saveImage; it stays null until the pager
     * picks a primary page.
     */
    private View currentView;
    /**
     * -1 matches no page, so Glide callbacks leave the center icon alone until onCreate picks the
     * starting page.
     */
    private int currentIndex = -1;

    /**
     * One slot per image. A slot holds its own index once loaded, -2 after a failed load and -1
     * otherwise, so "loaded" means loadStates[i] == i.
     */
    private int[] loadStates = null;

    /**
     * Built once in showLoading and reused each time loading is shown again.
     */
    private ObjectAnimator rotateAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_browser);

        imageUrls = getIntent().getStringArrayExtra("imageUrls");
        currentImageUrl = getIntent().getStringExtra("curImageUrl");

        // With either extra missing the method returns right after finish, so no view lookup or
        // pager setup runs.
        if (imageUrls == null || currentImageUrl == null) {
            es.dmoral.toasty.Toasty.normal(this, "图片出错！").show();
            finish();
            return;
        }

        // Sized to the URL count so each slot index equals a pager position.
        loadStates = new int[imageUrls.length];
        resetLoadStates();

        orderText = (TextView) findViewById(R.id.photoOrderTv);
        saveText = (TextView) findViewById(R.id.saveTv);
        saveText.setOnClickListener(this);

        centerImage = (ImageView) findViewById(R.id.centerIv);
        closeBtn = (ImageView) findViewById(R.id.crossIv);
        closeBtn.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The 15 dp page gap is converted to pixels; at density 2.0 the margin is 30 px.
        int margin = (int) (getResources().getDisplayMetrics().density * 15);
        viewPager.setPageMargin(margin);
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // For a null or empty URL no view is created or loaded, so that slot stays at -1
                // and selecting it shows the loading icon.
                if (imageUrls[position] == null || "".equals(imageUrls[position])) {
                    return null;
                } else {
                    PhotoView img = new PhotoView(PhotoBrowserActivity.this);
                    img.enable();
                    // Caps zoom at 4.5 times the fitted size.
                    img.setMaxScale(4.5f);
                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Both listener methods return false, so Glide still sets the result into img
                    // after the state bookkeeping.
                    Glide.with(PhotoBrowserActivity.this).load(imageUrls[position])
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                                    Log.e("@@@@", e.toString());
                                    // Recorded even for off-screen pages so that selecting them
                                    // later shows the error icon at once.
                                    loadStates[position] = -2;
                                    if (position == currentIndex) {
                                        hideLoading();
                                        // The error icon is shown only when the failing page is
                                        // the one in view.
                                        showError();
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model,
                                        Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Marked loaded whatever the current page is; only the visible
                                    // page also hides the spinner.
                                    markLoaded(position);
                                    if (position == currentIndex) {
                                        hideLoading();
                                    }
                                    return false;
                                }
                            }).into(img);
                    // The returned view is also the pager's key object, which isViewFromObject
                    // compares by identity.
                    container.addView(img);
                    return img;
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Any slot, failed ones included, goes back to -1, so a page revisited after
                // leaving the pager's window shows loading while it is fetched again.
                markUnloaded(position);
                container.removeView((View) object);
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // Keeps currentView pointed at the displayed page so Save acts on what the user
                // sees.
                currentView = (View) object;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        // With URLs {a, b, c} and curImageUrl b this yields 1 and the counter reads "2/3"; a URL
        // not in the list falls back to page 0.
        currentIndex = indexOfCurrentUrl() == -1 ? 0 : indexOfCurrentUrl();
        // The page listener is only added further down, so the indicator for the first page is set
        // here by hand instead of by onPageSelected.
        viewPager.setCurrentItem(currentIndex);
        // The pager's tag mirrors currentIndex and is updated again on every selection.
        viewPager.setTag(currentIndex);

        // With an empty URL list the arrays have length 0, so the index access is skipped.
        if (loadStates.length > 0 && loadStates[currentIndex] != currentIndex) {
            showLoading();
        }

        orderText.setText((currentIndex + 1) + "/" + imageUrls.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // The -2 check comes first because a failed slot also differs from its index and
                // would otherwise show loading.
                if (loadStates[i] == -2) {
                    showError();
                } else if (loadStates[i] != i) {
                    showLoading();
                } else {
                    hideLoading();
                }
                // Updated after the indicator is chosen; Glide callbacks compare against this
                // value to decide whether they may touch the center icon.
                currentIndex = i;
                orderText.setText((i + 1) + "/" + imageUrls.length);
                viewPager.setTag(i);
            }
        });

    }

    /**
     * Returns the position of the first URL equal to currentImageUrl, or -1 when none matches or
     * either value is null.
     */
    private int indexOfCurrentUrl() {
        int index = -1;
        if (imageUrls != null && currentImageUrl != null) {
            for (int i = 0; i < imageUrls.length; i++) {
                if (currentImageUrl.equals(imageUrls[i])) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public void onClick(View v) {
        // Both clickable views share this listener and are told apart by id.
        int id = v.getId();
        if (id == R.id.crossIv) {
            finish();
        } else if (id == R.id.saveTv) {
            saveImage();
        }
    }

    /**
     * Reuses centerImage for the spinner, so any error icon shown before is replaced.
     */
    private void showLoading() {
        centerImage.setVisibility(View.VISIBLE);
        centerImage.setImageResource(R.drawable.loading);
        if (rotateAnimator == null) {
            // One full turn every 2000 ms, repeating without end until stopLoadingAnimation ends
            // it.
            rotateAnimator = ObjectAnimator
                    .ofFloat(centerImage, "rotation", 0f, 360f);
            rotateAnimator.setDuration(2000);
            rotateAnimator.setRepeatCount(Animation.INFINITE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // On API 18 and up, starting this animator cancels other animators on the same
                // target and property.
                rotateAnimator.setAutoCancel(true);
            }
        }
        rotateAnimator.start();

    }

    /**
     * The spinner is stopped before hiding so it does not keep running on a gone view.
     */
    private void hideLoading() {
        stopLoadingAnimation();
        centerImage.setVisibility(View.GONE);
    }

    private void showError() {
        centerImage.setVisibility(View.VISIBLE);
        // Stopping the rotation keeps the error icon from spinning.
        stopLoadingAnimation();
        centerImage.setImageResource(R.drawable.load_error);
    }

    private void stopLoadingAnimation() {
        // rotateAnimator is null until showLoading first runs, hence the check.
        if (rotateAnimator != null) {
            rotateAnimator.end();
        }
        // Also cancels any view Animation on centerImage, apart from the ObjectAnimator.
        if (centerImage != null && centerImage.getAnimation() != null) {
            centerImage.getAnimation().cancel();
        }
    }

    private void markLoaded(int position) {
        // Storing the position itself is what the "loaded" test loadStates[i] == i checks.
        loadStates[position] = position;
    }

    private void markUnloaded(int position) {
        loadStates[position] = -1;
    }

    private void resetLoadStates() {
        // Every slot starts at -1, so every page counts as not yet loaded.
        for (int i = 0; i < loadStates.length; i++) {
            loadStates[i] = -1;
        }
    }

    private void saveImage() {
        // Does nothing when no primary page exists yet or its image has no drawable, for example
        // before its load finishes.
        final PhotoView photoView = (PhotoView) currentView;
        if (photoView != null && photoView.getDrawable() != null) {
            Bitmap bitmap = drawableToBitmap(photoView.getDrawable());
            if (bitmap == null) {
                return;
            }
            // Both callbacks post their toast through runOnUiThread, so they work whichever thread
            // BitmapSaver calls them on.
            BitmapSaver.saveBitmap(this, bitmap, new BitmapSaver.SaveCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PhotoBrowserActivity.this, "保存成功", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PhotoBrowserActivity.this, "保存失败", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
                }
            });
        }
    }

    /**
     * Renders a drawable at its intrinsic size into a new Bitmap; opaque drawables use RGB_565 at
     * 2 bytes per pixel, others ARGB_8888 at 4, so a 1000×800 translucent image takes 3,200,000
     * bytes.
     */
    Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap so draw fills the whole canvas.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // Stops the spinner and drops the page and pager references before the base class tears
        // the activity down.
        stopLoadingAnimation();
        currentView = null;
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager = null;
        }
        super.onDestroy();
    }
}
