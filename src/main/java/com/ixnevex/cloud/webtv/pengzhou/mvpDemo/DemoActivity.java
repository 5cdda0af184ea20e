/*
 * Minimal MVP demo screen. On creation it builds a DemoPresenter with itself as the view and
 * starts it. Every view callback, including setPresenter, has an empty body, so nothing the
 * presenter calls on it changes the screen.
 */
package com.ixnevex.cloud.webtv.pengzhou.mvpDemo;

import android.app.Activity;
import android.os.Bundle;

public class DemoActivity extends Activity implements DemoContract.View {
    private DemoPresenter mDemoPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDemoPresenter=new DemoPresenter(this);
        mDemoPresenter.start();
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void showListView(String title) {

    }

    @Override
    public void setDescription(String description) {

    }

    @Override
    public void setPresenter(DemoContract.Presenter presenter) {

    }

    @Override
    public void showMessage(String msg) {

    }
}
