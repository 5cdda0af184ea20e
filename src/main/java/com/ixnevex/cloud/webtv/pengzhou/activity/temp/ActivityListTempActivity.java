package com.ixnevex.cloud.webtv.pengzhou.activity.temp;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;

/**
 * Hosts ActivityTempFragment in R.id.frameLayout; the fragment is added on first creation only,
 * and the restored one is kept after recreation.
 */
@Route("activity_list_temp")
public class ActivityListTempActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_temp);
        ButterKnife.bind(this);

        // The fragment gets its own title and list from its layout, so this activity only supplies
        // the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, ActivityTempFragment.newInstance()).commit();
        }
    }

}
