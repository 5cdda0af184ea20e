package com.ixnevex.cloud.webtv.pengzhou.mvpDemo;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;

public class DemoActivity extends Activity implements DemoContract.View {
    private DemoPresenter mDemoPresenter;


    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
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
