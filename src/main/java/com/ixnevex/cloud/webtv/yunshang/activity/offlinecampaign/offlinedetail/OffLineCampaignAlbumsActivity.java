/*
 * Shows a campaign's photo album as a three-column grid and opens a full-screen image browser when
 * an item is tapped. onCreate sets a white status bar with dark icons on Android 6.0 and up, then
 * binds the views. It then reads the album list, which the starting intent passes as a
 * serializable extra under the key albums, and builds the adapter. The adapter and the click
 * handler share the same list reference, so both see the same items.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.offlinecampaign.offlinedetail;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 活动相册列表
 */
public class OffLineCampaignAlbumsActivity extends BaseActivity {

  @BindView(R.id.title) TextView offlineAlbumsTitlebar;
  @BindView(R.id.offline_albums_rec) RecyclerView offlineAlbumsRec;
  @BindView(R.id.offline_albums_loadmask) LoadingLayout offlineAlbumsLoadmask;
  private Bundle extras;
  private List<OffLineCampaignAlbumsBean> albums;
  private AlbumsAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_offline_campaign_albums);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(0xffffffff);
      window.getDecorView()
          .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); //android6.0以后可以对状态栏文字颜色和图标进行修改
    }
    ButterKnife.bind(this);
    Bundle extras = getIntent().getExtras();
    // The intent must carry extras. A missing albums key leaves the list null, which the adapter
    // shows as an empty grid.
    albums = (List<OffLineCampaignAlbumsBean>) extras.getSerializable("albums");
    setupViews();
  }

  private void setupViews() {
    offlineAlbumsLoadmask.setStatus(LoadingLayout.Loading);
    offlineAlbumsTitlebar.setText("活动相册");
    adapter = new AlbumsAdapter(this);
    // Lays out three columns per row.
    offlineAlbumsRec.setLayoutManager(new GridLayoutManager(this, 3));
    adapter.setListener(new AlbumsAdapter.OnItemClickListener() {
      @Override public void onItemClick(View itemView, int pos) {
        // All URLs are collected so the browser can page through the whole album, starting at the
        // tapped index pos.
        ArrayList<String> imgs = new ArrayList<String>();
        for (int i = 0; i < albums.size(); i++) {
          imgs.add(albums.get(i).getImgUrl());
        }
        ImageBrowser.show(OffLineCampaignAlbumsActivity.this, itemView, pos, imgs);
      }

      @Override public void onItemLongClick(View itemView, int pos) {

      }
    });
    // The list is set before the adapter is attached, so the first layout already has items.
    adapter.setAlbums(albums);
    offlineAlbumsRec.setAdapter(adapter);
    // Loading is set at the start of this call and Success here, because the data arrives with the
    // intent and needs no fetch.
    offlineAlbumsLoadmask.setStatus(LoadingLayout.Success);
  }
}
