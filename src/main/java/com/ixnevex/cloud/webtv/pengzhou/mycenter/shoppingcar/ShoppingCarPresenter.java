/*
 * Sits between the cart view and its model. The model is built with this presenter as its
 * callback. Loads go from the view through getSectionData to the model. Results come back through
 * setSectionsData or setError and are mapped to view updates.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.shoppingcar;

public class ShoppingCarPresenter implements ShoppingCarContract.Presenter {

    private final ShoppingCarContract.View view;
    private final ShoppingCarModel model;


    ShoppingCarPresenter(ShoppingCarContract.View view) {
        model = new ShoppingCarModel(this);
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getSectionData(boolean first, String sectionId, int startPosition, int count, String cookie) {
        // Only a first load shows the preload state, so paging requests leave the current list on
        // screen.
        if (first)
            view.showPre();
        model.getSectionData(first, sectionId, startPosition, count, cookie);
    }

    @Override
    public void setError(int errcode) {
        // Error code 1 shows the full error view. Any other code only shows a "failed to get data"
        // message.
        if (errcode == 1) {
            view.showErrorView();
        } else {
            view.showMessage("获取数据失败！");
        }
    }

    @Override
    public void setSectionsData(boolean emity, String json) {
        // Null and "" count the same. For example, "" with emity true shows the empty view, while
        // with false it shows "no more".
        if (json != null && !json.equals("")) {
            view.setData(json);
        } else {
            if (emity)
                view.showEmityView();
            else
                view.showMessage("暂无更多！");
        }
    }


}
