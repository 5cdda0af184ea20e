/*
 * Shows one town's detail page built only from intent extras. The "cover" extra is loaded by Glide
 * into the resizable image view, with the cover_large_default drawable and a
 * RoundedCornersTransform(4). The "title" and "content" extras go straight into two text views.
 * TownQXDetailActivity_ViewBinding attaches the views and the back-button handler through
 * ButterKnife.bind, and the back button just finishes the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.RoundedCornersTransform;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;

@Route("town_qx_detail")
public class TownQXDetailActivity extends BaseActivity {

    @BindView(R.id.cover)
    ResizableImageView mCover;
    @BindView(R.id.town_title)
    TextView townTitle;
    @BindView(R.id.content)
    TextView mContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_town_qx_detail);
        // Binding must follow setContentView, because the views are looked up in the content view
        // just set; called earlier, the required lookups would fail.
        ButterKnife.bind(this);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so older devices keep the
        // default status bar instead of a white one with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        String cover = getIntent().getStringExtra("cover");
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        Glide.with(this)
                .load(cover)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.cover_large_default)
                        .error(R.drawable.cover_large_default)
                        .transform(new RoundedCornersTransform(4)))
                .into(mCover);
        townTitle.setText(title);
        mContent.setText(content);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

}
