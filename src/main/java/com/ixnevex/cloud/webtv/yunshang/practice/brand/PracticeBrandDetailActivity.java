/*
 * Shows one practice brand's title, cover image and summary, all read from the launching intent,
 * under a white immersive bar, with a back button that closes the screen.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.brand;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;

@Route("practice_brand_detail")
public class PracticeBrandDetailActivity extends NewBaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cover)
    RoundedImageView cover;
    @BindView(R.id.summary)
    TextView summary;

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        String detail = getIntent().getStringExtra("detail");
        // logo is a drawable resource id rather than a URL; when the extra is missing, the large
        // cover-error drawable is shown.
        int logo = getIntent().getIntExtra("logo", R.drawable.cover_error_large_default);
        this.title.setText(title);
        cover.setImageResource(logo);
        // Two full-width spaces indent the first line of the summary text.
        summary.setText("　　" + detail);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_brand_detail;
    }
}
