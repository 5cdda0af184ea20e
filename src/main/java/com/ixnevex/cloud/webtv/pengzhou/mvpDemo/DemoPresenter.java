package com.ixnevex.cloud.webtv.pengzhou.mvpDemo;

import java.util.HashMap;
import java.util.Map;

/**
 * MVP 示例: registers itself with the view on start and keeps saved values in memory.
 */
public class DemoPresenter implements DemoContract.Presenter {

    private DemoContract.View mView;
    private Map<String, String> mData = new HashMap<>();

    public DemoPresenter(DemoContract.View view) {
        mView = view;
    }

    @Override
    public void start() {
        mView.setPresenter(this);
    }

    @Override
    public void saveData(String key, String value) {
        mData.put(key, value);
        mView.showMessage("已保存：" + key);
    }

    /**
     * Removes the value saved under which; params is not used.
     */
    @Override
    public void clearData(String which, String params) {
        mData.remove(which);
        mView.showMessage("已清除：" + which);
    }
}
