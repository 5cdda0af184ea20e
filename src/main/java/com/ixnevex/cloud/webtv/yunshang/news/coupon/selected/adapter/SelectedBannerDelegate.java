/*
 * Binds the non-ad rows of a multi-type coupon goods list into the shared item_album_shop layout.
 * It pairs with AdItemDelegate, which claims the rows whose is_tmall is 3. Because the two tests
 * are exact complements, every row matches exactly one delegate.
 */
package com.ixnevex.cloud.webtv.yunshang.news.coupon.selected.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailsBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Every row of the coupon goods feeds but the ad's: a goods item with its prices and sales, or a topic
 * entry (item_id 0) with its subtitle.
 */
public class SelectedBannerDelegate implements ItemViewDelegate<ShopDetailsBean> {

    private final Context mContext;

    public SelectedBannerDelegate(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_album_shop;
    }

    @Override
    public boolean isForViewType(ShopDetailsBean item, int position) {
        return item.getIs_tmall() != 3;
    }

    @Override
    public void convert(ViewHolder holder, ShopDetailsBean bean, int position) {
        holder.setText(R.id.shop_name, bean.getTitle());
        // Topic rows have no prices, so the price and sales views are hidden. The else branch must
        // make them visible again, because a recycled holder may come from a topic row.
        if (bean.getItem_id() == 0) {
            holder.setText(R.id.yuan_pre, bean.getSubtitle());
            holder.setVisible(R.id.zk_pre, false);
            holder.setVisible(R.id.goods_volume, false);
        } else {
            // For example, price_pre 59 and price_behind 39 are shown as 原价 ￥59 and 券后 ￥39.
            holder.setText(R.id.yuan_pre, "原价 ￥" + bean.getPrice_pre());
            holder.setText(R.id.zk_pre, "券后 ￥" + bean.getPrice_behind());
            holder.setText(R.id.goods_volume, "销量" + bean.getVolume());
            holder.setVisible(R.id.zk_pre, true);
            holder.setVisible(R.id.goods_volume, true);
        }
        ImageView cover = holder.getView(R.id.shop_cover);
        // Glide shows the loading placeholder until the cover arrives and the error drawable if
        // the load fails.
        Glide.with(mContext).load(bean.getCover())
                .apply(new RequestOptions().error(R.drawable.load_error).placeholder(R.drawable.video_loading_bg))
                .into(cover);
    }
}
