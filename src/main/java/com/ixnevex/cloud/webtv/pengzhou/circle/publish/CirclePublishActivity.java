/*
 * Screen for publishing that only runs the base activity's creation step; it sets no layout and
 * binds no views.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.publish;

import android.os.Bundle;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;

/*
 * 发布
 */
public class CirclePublishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
