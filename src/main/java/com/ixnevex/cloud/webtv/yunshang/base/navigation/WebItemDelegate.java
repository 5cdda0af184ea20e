package com.ixnevex.cloud.webtv.yunshang.base.navigation;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvLarge;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * A native ad of the ad SDK (type "101"): its title and picture in the program's large advert row;
 * a tap on it is reported to the ad with the activity and the points where it went down and up.
 */
public class WebItemDelegate extends RecyclerItemDelegate {

    private final Activity activity;

    public WebItemDelegate(Activity activity) {
        super(new ItemAdvLarge(activity));
        this.activity = activity;
    }

    @Override
    public boolean isForViewType(GlobalNewsBean news, int position) {
        return "101".equals(news.getType());
    }

    @Override
    public void convert(ViewHolder holder, final GlobalNewsBean news, int position) {
        super.convert(holder, news, position);
        holder.getConvertView().setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP && news.getQuadNativeAd() != null) {
                    news.getQuadNativeAd().a(activity, v, String.valueOf(downX), String.valueOf(downY),
                            String.valueOf(event.getX()), String.valueOf(event.getY()));
                }
                // The row's own click still follows.
                return false;
            }
        });
    }
}
