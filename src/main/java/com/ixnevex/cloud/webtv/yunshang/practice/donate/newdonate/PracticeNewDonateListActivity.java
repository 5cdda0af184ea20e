/*
 * Shows a static donation page with no data of its own. The back button closes the screen, and
 * each of the two image tiles opens the "adv" route with a fixed title and web address. The
 * matching binding class sends all three clicks to onViewClicked.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate.newdonate;

import android.view.View;

import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;

/**
 * 新\捐赠页面
 */
@Route("practice_donate_new")
public class PracticeNewDonateListActivity extends NewBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_donate_list_new;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.back_btn, R.id.image_one, R.id.image_two})
    public void onViewClicked(View view) {
        // Each case must match an id listed in @OnClick; an id that is bound but has no case here
        // is clicked with no effect.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.image_one:
                // Both tiles use the same "adv" route and differ only in the "title" and "url"
                // extras they pass.
                Router.build("adv")
                        .with("title", "宁夏慈善总会")
                        .with("url", "http://mca.nx.gov.cn/qsdw/nxcszh/jzfs/201907/t20190703_1579719.html")
                        .go(this);
                break;
            case R.id.image_two:
                Router.build("adv")
                        .with("title", "贺兰慈善总会")
                        .with("url", "http://share.example/donate/indexDetail.html")
                        .go(this);
                break;
        }
    }
}
