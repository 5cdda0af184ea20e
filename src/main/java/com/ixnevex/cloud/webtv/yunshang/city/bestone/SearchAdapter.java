/*
 * Binds each entry's title and phone into a bestone_all row and colours every case-sensitive match
 * of the current keyword red. The row's call button opens the dialer with that entry's phone
 * number.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Search results of a category list: the rows of the full list with the keyword marked in red.
 */
public class SearchAdapter extends CommonAdapter<BestoneItemTypeBean> {

    private Activity activity;
    /**
     * The keyword stays empty until setKeyword is called, and a new keyword shows only on rows
     * bound after it is set.
     */
    private String keyword = "";

    public SearchAdapter(Activity activity, List<BestoneItemTypeBean> datas) {
        super(activity, R.layout.bestone_all, datas);
        this.activity = activity;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(ViewHolder holder, final BestoneItemTypeBean item, int position) {
        ((TextView) holder.getView(R.id.searchTitle)).setText(mark(item.getTitle()));
        ((TextView) holder.getView(R.id.searchPhone)).setText(mark(item.getPhone()));
        holder.getView(R.id.gocall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getPhone())));
            }
        });
    }

    private CharSequence mark(String text) {
        SpannableString span = new SpannableString(text);
        int start = text.indexOf(keyword);
        // An empty keyword is excluded because indexOf("") never moves past start, so the loop
        // would not end. Otherwise each match gets a span and the search resumes after it, so
        // matches never overlap: "ab" in "abab" is marked at 0 and at 2.
        while (!keyword.isEmpty() && start >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.RED), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(keyword, start + keyword.length());
        }
        return span;
    }
}
