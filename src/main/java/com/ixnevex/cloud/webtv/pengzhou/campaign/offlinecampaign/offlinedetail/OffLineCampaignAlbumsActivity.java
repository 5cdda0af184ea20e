/*
 * Shows a campaign's photo album as a three-column vertical staggered grid. onCreate reads the
 * photo list from the intent's "albums" extra, and init hands that list to AlbumsAdapter. Tapping
 * a cell opens PhotosActivity with the same list and a one-based page number. ButterKnife.bind
 * must run before init, because init uses the bound title bar, list and loading mask.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.offlinedetail;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.PhotosActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

import java.io.Serializable;
import java.util.List;

public class OffLineCampaignAlbumsActivity extends BaseActivity {

    @BindView(R.id.offline_albums_titlebar)
    TitlebarView offlineAlbumsTitlebar;
    @BindView(R.id.offline_albums_rec)
    RecyclerView offlineAlbumsRec;
    @BindView(R.id.offline_albums_loadmask)
    LoadingLayout offlineAlbumsLoadmask;
    private AlbumsAdapter albumsAdapter;
    /**
     * Filled once in onCreate and shared by the adapter and the click listener, which passes on
     * the whole list rather than only the tapped item.
     */
    private List<OffLineCampaignAlbumsBean> beanList;
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_campaign_albums);
        ButterKnife.bind(this);
        // getExtras() is assumed to be non-null here, and the cast to the list type is unchecked.
        beanList = (List<OffLineCampaignAlbumsBean>) getIntent().getExtras().getSerializable("albums");
        init();
    }

    private void init() {
        offlineAlbumsLoadmask.showLoading();
        offlineAlbumsTitlebar.setTitle("活动相册").showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        albumsAdapter = new AlbumsAdapter(this);
        offlineAlbumsRec.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        albumsAdapter.setRecycleViewClickListener(new AlbumsAdapter.RecycleViewClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // A fresh Bundle is built for each tap; page is the zero-based adapter position
                // plus one, so tapping the first cell (position 0) sends page 1.
                bundle = new Bundle();
                bundle.putInt("page",position+1);
                bundle.putSerializable("photos", (Serializable) beanList);
                openActivity(PhotosActivity.class, bundle, PendingUtils.PendingType.MOVE);
            }

            @Override
            public void OnItemLongClick(View view, int position) {

            }
        });
        // The list is set before the adapter is attached; nothing is fetched here, so the loading
        // mask is shown and then hidden within the same call.
        albumsAdapter.setList(beanList);
        offlineAlbumsRec.setAdapter(albumsAdapter);
        offlineAlbumsLoadmask.showContent();
    }
}
