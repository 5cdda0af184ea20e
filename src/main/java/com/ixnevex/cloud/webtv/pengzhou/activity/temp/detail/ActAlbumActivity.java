/*
 * Shows the activity's photos in a two-column staggered grid and opens a full-screen image browser
 * at the photo that was tapped. onCreate binds the views and reads the "images" parcelable list
 * from the launching intent, then initView builds the adapter. The adapter and the click handler
 * both index the same mImages list, so a grid position matches a browser page. Each cell gets a
 * random height, which is remembered for its position.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.detail;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityImageBean;
import com.ixnevex.cloud.webtv.pengzhou.view.imagebrowser.MNImageBrowser;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

@Route(value = "activity_album")
public class ActAlbumActivity extends BaseActivity {

    private static final String TAG = "ActAlbumActivity";

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.album_recyclerView)
    RecyclerView mAlbumRecyclerView;

    ArrayList<ActivityImageBean> mImages;
    private CommonAdapter<ActivityImageBean> mAdapter;
    /**
     * Heights are cached by adapter position. When a cell is recycled and rebound during
     * scrolling, it keeps its first random height instead of getting a new one, which would shift
     * the staggered columns.
     */
    private final SparseIntArray mHeights = new SparseIntArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_album);
        ButterKnife.bind(this);

        // This must run before initView, because the adapter is built around this list.
        mImages = getIntent().getExtras().getParcelableArrayList("images");

        initView();
    }

    private void initView() {
        title.setText("活动相册");
        mAlbumRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAlbumRecyclerView.setAdapter(mAdapter = new CommonAdapter<ActivityImageBean>(this,R.layout.item_activity_album, mImages) {
            @Override
            protected void convert(ViewHolder holder, ActivityImageBean actImg, int position) {
                ImageView album_iamge = holder.getView(R.id.album_iamge);
                ViewGroup.LayoutParams layoutParams = album_iamge.getLayoutParams();
                int height = mHeights.get(position);
                // SparseIntArray returns 0 for a missing key, and getRandomHeight never returns 0,
                // so 0 means this position has no height yet.
                if (height == 0) {
                    height = getRandomHeight();
                    mHeights.put(position, height);
                }
                layoutParams.height = height; // 随机生成控件的高度
                album_iamge.setLayoutParams(layoutParams);
                Glide.with(ActAlbumActivity.this).load(actImg.getUrl()).apply(new RequestOptions()).into(album_iamge);
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                toImages(view, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 随机生成高度
     */
    private int getRandomHeight() {
        // Math.random() is in [0,1), so after the int cast the result is 400 to 699; for example,
        // 0.5 gives 400 + 150 = 550.
        return (int) (400 + Math.random() * 300);
    }

    public void toImages(View v, int page) {
        // URLs are collected in the same order as mImages, so page, the tapped adapter position,
        // opens the same photo in the browser.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mImages.size(); i++) {
            list.add(mImages.get(i).getUrl());
        }
        MNImageBrowser.showImageBrowser(ActAlbumActivity.this, v, page, list);

    }
}
