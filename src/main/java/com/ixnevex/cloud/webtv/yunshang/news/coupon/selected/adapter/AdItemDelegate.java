package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The ad row of the coupon goods feeds (is_tmall 3, made from a native ad): its cover, title and
 * description in a goods row. The listener is told the row's view each time the row is shown, for the
 * ad's show report (GoodsHotFragment reports its ad rows the same way); clicks go through the adapter.
 */
public class AdItemDelegate implements ItemViewDelegate<ShopDetailsBean> {

    public interface OnAdClickListener {
        void onAdClick(View view);
    }

    private final Context mContext;
    private final OnAdClickListener mListener;

    public AdItemDelegate(Context context, OnAdClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_album_shop;
    }

    @Override
    public boolean isForViewType(ShopDetailsBean item, int position) {
        return item.getIs_tmall() == 3;
    }

    @Override
    public void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
        holder.setText(R.id.shop_name, bean.getTitle());
        holder.setText(R.id.yuan_pre, bean.getSubtitle());
        holder.setVisible(R.id.zk_pre, false);
        holder.setVisible(R.id.goods_volume, false);
        ImageView cover = holder.getView(R.id.shop_cover);
        Glide.with(mContext).load(bean.getCover())
                .apply(new RequestOptions().error(R.drawable.load_error).placeholder(R.drawable.video_loading_bg))
                .into(cover);
        mListener.onAdClick(holder.getConvertView());
    }
}
