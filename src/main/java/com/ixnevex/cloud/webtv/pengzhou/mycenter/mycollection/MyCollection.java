/*
 * Serves as the hub screen for the user's collections. After the layout is inflated and the views
 * are bound, the title bar gets its title, hides its extra button and makes the back button close
 * the screen. Clicks on the three entry rows go to one handler, and the news entry opens the news
 * collection list.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.mycollection;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.mycenter.mycollection.newscollection.NewsCollection;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

/**
 * function:我的收藏
 */

public class MyCollection extends BaseActivity {
    @BindView(R.id.collection_titlebar)
    TitlebarView collectionTitlebar;
    @BindView(R.id.collect_news)
    TextView collectNews;
    @BindView(R.id.collect_group)
    TextView collectGroup;
    @BindView(R.id.collect_shop)
    TextView collectShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollection);
        // Binding must come after setContentView so the annotated fields resolve against the
        // inflated layout; before it they are null and the title bar call below would throw.
        ButterKnife.bind(this);
        collectionTitlebar.setTitle("我的收藏").showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One handler serves all three entry views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.collect_news, R.id.collect_group, R.id.collect_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collect_news:
                // Opens the news collection list with the MOVE transition type from PendingUtils.
                openActivity(NewsCollection.class, PendingUtils.PendingType.MOVE);
                break;
            case R.id.collect_group:
                break;
            case R.id.collect_shop:
                break;
        }
    }
}
