/*
 * Builds a three-line text from the intent extras under a titled bar whose back button closes the
 * screen. A missing extra reads as null and appears as the text null in its line.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

/**
 * 订单详情：shows the order the list passed in (extras my_order_id, good_status, payType).
 */
public class OrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        TitlebarView title = (TitlebarView) findViewById(R.id.order_detail_title);
        title.setTitle("订单详情").showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity is all the back button does; no result is returned.
                finish();
            }
        });
        ((TextView) findViewById(R.id.order_detail_info)).setText(
                "订单号：" + getIntent().getStringExtra("my_order_id")
                        + "\n订单状态：" + getIntent().getStringExtra("good_status")
                        + "\n支付方式：" + getIntent().getStringExtra("payType"));
    }
}
