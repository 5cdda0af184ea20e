/*
 * Feeds a ListView from goodsItems, which addGoodsItem appends to. Each row shows the order id,
 * status and pay type, and wires its two buttons to OrderActionListener with the row's order id.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.MyOrderListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单列表：订单号、状态和支付方式；“确认收货”和“取消订单”交给 OrderActionListener（1 确认收货，2 取消订单）。
 */
public class MyOrderListAdapter extends BaseAdapter {

    public List<MyOrderListBean> goodsItems = new ArrayList<>();
    private Context context;
    private OrderActionListener listener;

    public MyOrderListAdapter(Context context, OrderActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Appends without clearing: rows already shown stay, so adding the same page twice lists its
     * orders twice.
     */
    public void addGoodsItem(List<MyOrderListBean> items) {
        goodsItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goodsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their inflated layout; only the texts and listeners are replaced
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false);
        }
        final MyOrderListBean bean = goodsItems.get(position);
        ((TextView) convertView.findViewById(R.id.order_id)).setText("订单号：" + bean.getId());
        ((TextView) convertView.findViewById(R.id.order_status)).setText("订单状态：" + bean.getStatus() + "    支付方式：" + bean.getPayType());
        // Listeners are set anew on every bind, so a recycled row never acts on the order it
        // showed before.
        convertView.findViewById(R.id.order_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction(bean.getId(), 1);
            }
        });
        convertView.findViewById(R.id.order_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAction(bean.getId(), 2);
            }
        });
        return convertView;
    }
}
