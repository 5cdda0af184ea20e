/*
 * Binds each item's title and phone number into a row of the bestone_all layout. Tapping the row's
 * call button opens the system dialer with that number. The number passes from convert to the
 * click handler through the button's view tag, so one listener instance serves every row.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AlllistAdapter extends CommonAdapter<BestoneItemTypeBean> {

    private Activity activity;

    public AlllistAdapter(Activity activity, List<BestoneItemTypeBean> datas) {
        super(activity, R.layout.bestone_all, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, BestoneItemTypeBean item, int position) {
        holder.setText(R.id.searchTitle, item.getTitle());
        holder.setText(R.id.searchPhone, item.getPhone());
        // The tag is rewritten on every bind, so a recycled row dials the number of the item it
        // currently shows.
        holder.getView(R.id.gocall).setTag(item.getPhone());
        holder.getView(R.id.gocall).setOnClickListener(callClickListener);
    }

    private View.OnClickListener callClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialPhone((String) v.getTag());
        }
    };

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param phoneNum 电话号码
     */
    private void dialPhone(String phoneNum) {
        // ACTION_DIAL only pre-fills the dialer and needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        activity.startActivity(intent);
    }

}
