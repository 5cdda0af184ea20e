/* Street (sub-street) detail, as far as its binding and the activity list name it: title from the "title" extra, back closes it, the header can be expanded. */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.view.expandableView.text.ExpandableTextView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class StreetDetailActivity extends BaseActivity {
    TextView score;
    ExpandableTextView summary;
    RecyclerView exhibitionRv;
    CardView exhibitionLayout;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    LoadingLayout loadMask;
    TextView title;
    Toolbar toolbar;
    ImageView btnErrorBack;
    AppBarLayout appBar;
    RecyclerView teamRv;
    CardView teamLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must be called or Android throws; here it comes before any other setup.
        super.onCreate(savedInstanceState);
        // The layout is inflated before binding, because binding looks up views in it.
        setContentView(R.layout.activity_street_detail);
        ButterKnife.bind(this);
        // getStringExtra yields null when whoever started the activity passed no "title" extra.
        title.setText(getIntent().getStringExtra("title"));
    }

    /**
     * Only the error-screen back button reacts; clicks from any other view id are ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_error_back) {
            finish();
        }
    }

    /**
     * Returns the app bar to its fully expanded state, however far it has been collapsed.
     */
    public void expandHeader() {
        appBar.setExpanded(true);
    }
}
