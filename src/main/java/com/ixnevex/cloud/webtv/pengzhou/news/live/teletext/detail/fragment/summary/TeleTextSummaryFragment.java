/*
 * Shows a live event's summary text on one page of a view pager, and reports that page's start and
 * end to Baidu and Umeng analytics. The summary is handed in through newInstance before the view
 * is built, and init writes it into the view each time the view is created.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.live.teletext.detail.fragment.summary;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class TeleTextSummaryFragment extends ViewPageFragment {

    @BindView(R.id.summary)
    TextView summaryText;
    /**
     * Kept in this field and in the saved instance state; init reads it on every onCreateView.
     */
    private String summary;
    private static final String KEY_SUMMARY = "summary";

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public static TeleTextSummaryFragment newInstance(String s) {
        TeleTextSummaryFragment fragment = new TeleTextSummaryFragment();
        fragment.setSummary(s);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (summary == null && savedInstanceState != null) {
            summary = savedInstanceState.getString(KEY_SUMMARY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SUMMARY, summary);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView comes from ViewPageFragment; inflating and binding happen once, and later calls
        // reuse the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teletext_summary, container, false);
            ButterKnife.bind(this, rootView);
        }
        init();
        // A View can have only one parent, so the reused view is detached from its old container
        // before it is returned; otherwise adding it to the new container would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void init() {
        // A null or empty summary shows a fixed placeholder message instead.
        if (StringUtils.isEmpty(summary)) {
            summaryText.setText("暂无任何内容！");
        } else {
            // Lets a long summary scroll inside the TextView itself.
            summaryText.setMovementMethod(ScrollingMovementMethod.getInstance());
            SpannableStringBuilder builder = new SpannableStringBuilder("缩进" + summary);
//透明的前两个字符用作首行缩进
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            // The span covers exactly the two prefix characters (0 to 2), so only those are
            // transparent and the summary starts two character widths in.
            builder.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            summaryText.setText(builder);
        }

    }


    /**
     * The page name given here must match the one in onPause so both analytics services can pair
     * the start and end events.
     */
    @Override
    public void onResume() {
        super.onResume();

        //百度统计
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "图文直播介绍");
        MobclickAgent.onPageStart("图文直播介绍"); //统计页面
        MobclickAgent.onResume(getContext());

    }
    @Override
    public void onPause() {
        super.onPause();

        //百度统计
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "图文直播介绍");
        MobclickAgent.onPageEnd("图文直播介绍");
        MobclickAgent.onPause(getContext());

    }
}
