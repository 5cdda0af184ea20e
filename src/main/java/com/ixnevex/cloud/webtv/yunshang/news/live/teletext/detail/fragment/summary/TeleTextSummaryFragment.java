/*
 * Shows a live broadcast's text summary, supplied through newInstance, in a scrollable TextView.
 * It reports page start and end to two analytics SDKs while resumed. onCreateView inflates and
 * binds only once and caches rootView, but resetState reapplies the summary on every call.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.summary;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.aa;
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
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.ViewPageFragment;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class TeleTextSummaryFragment extends ViewPageFragment {

    @BindView(R.id.summary)
    TextView summaryText;
    private String summaryContent;

    public void setSummaryContent(String summaryContent) {
        this.summaryContent = summaryContent;
    }

    /**
     * The summary is kept in a field that resetState reads. It must therefore be set before the
     * view is created.
     */
    public static TeleTextSummaryFragment newInstance(String summary) {
        TeleTextSummaryFragment mFragment = new TeleTextSummaryFragment();
        mFragment.setSummaryContent(summary);
        return mFragment;
    }

    @Override
    public void onCreate(@aa Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_teletext_summary, container, false);
            ButterKnife.bind(this, rootView);
        }
        //页面设置
        resetState();
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除， 要不然会发生这个rootView已有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void resetState() {
        // When StringUtils.isEmpty judges the summary empty, a fixed placeholder text is shown
        // instead, and no scrolling is set.
        if (StringUtils.isEmpty(summaryContent)) {
            summaryText.setText("暂无任何内容！");
        } else {
            // ScrollingMovementMethod lets a long summary scroll inside the TextView itself.
            summaryText.setMovementMethod(ScrollingMovementMethod.getInstance());
            // the two-character prefix is drawn transparent so it acts as an indent
            int color = Color.TRANSPARENT;
            // The span range 0 to 2 covers exactly the two prefix characters. For a summary "abc",
            // only the prefix is coloured, and "abc" keeps the TextView's normal colour.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("缩进" + summaryContent);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableStringBuilder.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            summaryText.setText(spannableStringBuilder);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The page name passed to onPageStart must match the one passed to onPageEnd in onPause,
        // so each visit is paired.
        StatService.onResume(this);
        StatService.onPageStart(getContext(), "图文直播介绍");
        MobclickAgent.a("图文直播介绍");
        MobclickAgent.b(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors onResume, so each resume is closed by a pause in the same analytics sessions.
        StatService.onPause(this);
        StatService.onPageEnd(getContext(), "图文直播介绍");
        MobclickAgent.b("图文直播介绍");
        MobclickAgent.a(getContext());
    }
}
