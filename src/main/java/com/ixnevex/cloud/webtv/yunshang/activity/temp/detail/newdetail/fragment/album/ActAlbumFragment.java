/*
 * Shows an activity's images in a two-column staggered grid, starting from the list passed to
 * newInstance. The album is fetched from the server only when the reload button is pressed.
 * lazyLoad sets up the loading layout, grid and adapter on the first showing, and calcItemHeight
 * sizes each cell from the image's aspect ratio and the column width. A tap opens all image URLs
 * in ImageBrowser at the tapped position. loadAlbum's callback refills the same list the adapter
 * holds and switches the loading layout between loading, content and error states.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.album;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.BaseCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonParser;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityImageBean;
import com.ixnevex.cloud.webtv.yunshang.entity.AlbumClass;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.view.imagebrowser.ImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Random;

import okhttp3.Call;

public class ActAlbumFragment extends ActivityBaseFragment {

    @BindView(R.id.album_recyclerView)
    RecyclerView mAlbumRecyclerView;
    @BindView(R.id.act_album_loading)
    LoadingLayout mAlbumLoading;

    /**
     * Backing list of the adapter; loadAlbum refills it in place rather than replacing it, so the
     * adapter keeps seeing the current contents.
     */
    private ArrayList<ActivityImageBean> images;
    /**
     * Pixel width of one grid column. initAlbum sets it before the adapter exists, and
     * calcItemHeight divides by it.
     */
    private int itemWidth;

    private CommonAdapter<ActivityImageBean> adapter;
    private int actId;

    /**
     * Packs the images and the activity id into the arguments under "images" and "id", the keys
     * initData reads back.
     */
    public static ActAlbumFragment newInstance(ArrayList<ActivityImageBean> images, int actId) {
        ActAlbumFragment fragment = new ActAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("images", images);
        bundle.putInt("id", actId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_act_album, container, false);
    }

    @Override
    protected void initData() {
        images = getArguments().getParcelableArrayList("images");
        // Absent arguments give an empty list, which initAlbum shows as the no-data error page
        // with a reload button.
        if (images == null)
            images = new ArrayList<>();
        actId = getArguments().getInt("id");
    }

    @Override
    protected void lazyLoad() {
        initAlbum();
    }

    private void initAlbum() {
        // Two columns share the screen width less dip2px(20). For a 1080-pixel screen where dip2px
        // returns 60, each column is (1080 - 60) / 2 = 510 pixels.
        itemWidth = (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dip2px(getActivity(), 20)) / 2;
        mAlbumLoading.setStatus(LoadingLayout.Loading);
        // Only the arguments decide the first state: an empty list shows the error page, otherwise
        // the grid appears. No request is made until reload is pressed.
        if (images.isEmpty()) {
            mAlbumLoading.setErrorText("暂无数据");
            mAlbumLoading.setReloadButtonText("点击刷新");
            mAlbumLoading.setErrorImage(R.drawable.error_content);
            mAlbumLoading.setStatus(LoadingLayout.Error);
        } else {
            mAlbumLoading.setStatus(LoadingLayout.Success);
        }
        mAlbumLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadAlbum();
            }
        });
        mAlbumRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter is built on images itself, so a later clear/addAll followed by
        // notifyDataSetChanged is enough to redraw.
        adapter = new CommonAdapter<ActivityImageBean>(getContext(), R.layout.item_activity_album, images) {
            @Override
            protected void convert(ViewHolder viewHolder, ActivityImageBean activityImageBean, int position) {
                RoundedImageView roundedImageView = viewHolder.getView(R.id.album_iamge);
                ViewGroup.LayoutParams params = roundedImageView.getLayoutParams();
                // The cell height is fixed on the image view before Glide starts loading, so the
                // cell already has its final size while the image is still loading.
                int height = calcItemHeight(activityImageBean);
                params.height = height;
                roundedImageView.setLayoutParams(params);

                Glide.with(getContext())
                        .load(activityImageBean.getUrl())
                        .into(roundedImageView);
            }
        };
        mAlbumRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                onImageClick(view, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Scales the image to the column width while keeping its aspect ratio; a zero width or height
     * falls back to the URL-seeded height.
     */
    private int calcItemHeight(ActivityImageBean activityImageBean) {
        int height;
        if (activityImageBean.getImageWidth() == 0 || activityImageBean.getImageHeight() == 0) {
            // Size unknown: pick a height seeded by the URL so the staggered grid still varies
            // and the same image keeps its height on every bind
            height = 350 + new Random(String.valueOf(activityImageBean.getUrl()).hashCode()).nextInt(200);
        } else {
            // For a 1000 x 800 image and a 510-pixel column, the ratio is about 1.96, so the
            // height is 800 / 1.96, roughly 408 after truncation.
            float heightRatio = activityImageBean.getImageWidth() / (itemWidth * 1.0f);
            height = (int) (activityImageBean.getImageHeight() / heightRatio);
        }
        return height;
    }

    public void onImageClick(View view, int position) {
        // The browser gets every URL in list order, so the tapped position indexes the same image
        // there.
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            photos.add(images.get(i).getUrl());
        }
        ImageBrowser.show(getContext(), view, position, photos);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    private void loadAlbum() {
        mAlbumLoading.setStatus(LoadingLayout.Loading);
        // Issues a GET carrying the activity id and parses the reply with JsonParser; onResponse
        // casts the parsed result to AlbumClass.
        OkHttpUtils
                .get()
                .url("http://api.example/act/album")
                .addParams("actId", String.valueOf(actId))
                .tag("album")
                .build()
                .execute(new BaseCallback(new JsonParser()) {
                    @Override
                    public void onResponse(Object response, int id) {
                        showAlbum((AlbumClass) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A cancelled call, or an activity that is gone or finishing, is dropped
                        // silently so no view is touched after the page is gone.
                        if (call.isCanceled() || getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        mAlbumLoading.setErrorText("无网络连接，请检查您的网络...");
                        mAlbumLoading.setReloadButtonText("点击刷新");
                        mAlbumLoading.setErrorImage(R.drawable.error_content);
                        mAlbumLoading.setStatus(LoadingLayout.Error);
                    }

                    public void showAlbum(AlbumClass albumClass, int id) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A 200 code with data replaces the grid contents, and a 200 code with
                        // null or empty data shows the no-data page. Any other code shows the
                        // shared error string from resources.
                        if (albumClass.getCode() == 200) {
                            if (albumClass.getData() == null || albumClass.getData().isEmpty()) {
                                mAlbumLoading.setErrorText("暂无数据");
                                mAlbumLoading.setReloadButtonText("点击刷新");
                                mAlbumLoading.setErrorImage(R.drawable.error_content);
                                mAlbumLoading.setStatus(LoadingLayout.Error);
                            } else {
                                // Cleared and refilled in place because the adapter holds this
                                // same list.
                                images.clear();
                                images.addAll(albumClass.getData());
                                adapter.notifyDataSetChanged();
                                mAlbumLoading.setStatus(LoadingLayout.Success);
                            }
                        } else {
                            mAlbumLoading.setErrorText(AppContext.getInstance().getContext().getString(R.string.error_str));
                            mAlbumLoading.setReloadButtonText("点击刷新");
                            mAlbumLoading.setErrorImage(R.drawable.error_content);
                            mAlbumLoading.setStatus(LoadingLayout.Error);
                        }
                    }
                });
    }

}
