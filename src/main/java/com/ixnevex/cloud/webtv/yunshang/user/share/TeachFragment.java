/*
 * A pager page whose layout has one button, which opens the teachactivity route through
 * LoginNavigator. Its html argument travels in the arguments Bundle and is read back into a field
 * in initData.
 */
package com.ixnevex.cloud.webtv.yunshang.user.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.ActivityBaseFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;

public class TeachFragment extends ActivityBaseFragment {

    private String html;

    /**
     * Keeping the value in the arguments rather than only in a field lets it survive the framework
     * recreating the fragment.
     */
    public static TeachFragment newInstance(String html) {

        TeachFragment fragment = new TeachFragment();
        Bundle bundle = new Bundle();
        bundle.putString("html", html);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teach, container, false);
    }

    @Override
    protected void initData() {
        // getArguments is non-null only for instances made by newInstance; a fragment built any
        // other way would fail here.
        html = getArguments().getString("html");
    }

    @Override
    protected void lazyLoad() {

    }

    @OnClick(R.id.btn_teach)
    public void onClick() {
        LoginNavigator.navigateFromFragment("teachactivity", this);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }
}
