/*
 * Feeds a RecyclerView with album thumbnails. Each item inflates an item layout and loads the
 * bean's image URL with Glide, using rounded corners and a default cover as both placeholder and
 * error image. Clicks and long clicks go to an optional listener, along with the holder's current
 * adapter position. The album list is set by reference through setList or setAlbums, and a null
 * list shows no items. A listener must be set before items are bound, because binding attaches
 * click handlers only when one exists.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.offlinecampaign.offlinedetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignAlbumsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;

import java.util.List;

/**
 * 活动相册适配器
 */

public class AlbumsAdapter extends RecyclerView.Adapter {

  Context context;
  private OnItemClickListener listener = null;
  List<OffLineCampaignAlbumsBean> albums;

  public AlbumsAdapter(Context context) {
    this.context = context;
  }

  public List<OffLineCampaignAlbumsBean> getAlbums() {
    return albums;
  }

  public void setList(List<OffLineCampaignAlbumsBean> albums) {
    setAlbums(albums);
  }

  /**
   * Wraps the capitalised-method listener in an OnItemClickListener, which replaces any listener
   * set earlier.
   */
  public void setRecycleViewClickListener(final RecycleViewClickListener l) {
    setListener(new OnItemClickListener() {
      @Override public void onItemClick(View itemView, int pos) {
        l.OnItemClick(itemView, pos);
      }

      @Override public void onItemLongClick(View itemView, int pos) {
        l.OnItemLongClick(itemView, pos);
      }
    });
  }

  public interface RecycleViewClickListener {

    void OnItemClick(View view, int position);

    void OnItemLongClick(View view, int position);
  }

  public void setAlbums(List<OffLineCampaignAlbumsBean> albums) {
    this.albums = albums;
  }

  public AlbumViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(context).inflate(R.layout.item_albums, parent, false);
    return new AlbumViewHolder(v);
  }

  public void onBindViewHolder(AlbumViewHolder holder, int position) {
    // Uses a round transform with radius 4 and the same default drawable for placeholder and
    // error, so a slow or failed load shows the default cover.
    Glide.with(context).load(albums.get(position).getImgUrl())
        .apply(
            new RequestOptions().error(R.drawable.cover_large_default)
                .placeholder(R.drawable.cover_large_default).transform(new GlideRoundTransform(4)))
        .into(holder.image);
    if (listener != null) {
      holder.itemView.setOnClickListener(v -> {
        // The position is read at click time rather than captured from position, so it reflects
        // moves made since binding. It is RecyclerView.NO_POSITION (-1) if the item has been
        // removed.
        int pos = holder.getAdapterPosition();
        listener.onItemClick(holder.itemView, pos);
      });

      holder.itemView.setOnLongClickListener(v -> {
        int pos = holder.getAdapterPosition();
        listener.onItemLongClick(holder.itemView, pos);
        return true; // true为长按后拦截后续事件
      });
    }
  }

  @Override public int getItemCount() {
    // A null list counts as empty, so the adapter can be attached before the albums are set.
    if (albums == null) {
      return 0;
    }
    return albums.size();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // The cast holds because onCreateViewHolder only produces AlbumViewHolder instances.
    onBindViewHolder((AlbumViewHolder) viewHolder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  public OnItemClickListener getListener() {
    return listener;
  }

  public void setListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnItemClickListener {

    void onItemClick(View itemView, int pos);

    void onItemLongClick(View itemView, int pos);
  }

  class AlbumViewHolder extends RecyclerView.ViewHolder {

    ImageView image;

    public AlbumViewHolder(View itemView) {
      super(itemView);
      // image is null if this id is missing from item_albums.
      image = itemView.findViewById(R.id.item_albums_iron);
    }
  }
}
