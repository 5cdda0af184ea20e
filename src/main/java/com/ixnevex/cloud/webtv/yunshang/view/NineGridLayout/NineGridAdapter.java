/* Adapter of a nine-image grid under the names the practice and circle screens use, served to the program's NineLayout. */
package com.ixnevex.cloud.webtv.yunshang.view.NineGridLayout;

import android.content.Context;

import com.ixnevex.cloud.webtv.pengzhou.entity.Image;
import com.ixnevex.cloud.webtv.pengzhou.view.NineGridLayout.NineAdapter;

import java.util.List;

public abstract class NineGridAdapter extends NineAdapter {
    protected List<Image> imageList;

    public NineGridAdapter(Context context, List<Image> imageList) {
        super(context, imageList);
        this.imageList = imageList;
    }

    public abstract int getItemCount();

    public abstract String getItemUrl(int position);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public String getUrl(int position) {
        return getItemUrl(position);
    }
}
