/*
 * Lets the user search volunteers by keyword and shows the matches in a two-column grid with
 * pull-to-refresh and paged load-more. The search button, the keyboard search action, the reload
 * tap and the pull and load-more gestures all call the presenter's loadVolunteers with the current
 * keyword and the page number as a string. The presenter answers through showVolunteers or
 * showError, each with a flag telling whether the request was a load-more. The fields pageNum,
 * keyword and volunteerList are shared by all these paths: a fresh query resets pageNum to 1, and
 * each successful response advances it so the next load-more asks for the following page.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.utils.NetworkUtils2;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

@Route("practice_vol_search")
public class PracticeVolSearchActivity extends NewBaseActivity implements PracticeVolSearchContract.PracticeVolSearchView {

    /**
     * The binding class assigns these views when the activity is bound, so they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.search_btn) TextView searchBtn;
    @BindView(R.id.search_txt) EditText searchTxt;
    @BindView(R.id.recycle_view) RecyclerView recycleView;
    @BindView(R.id.refresh) SmartRefreshLayout refresh;
    @BindView(R.id.load_mask) LoadingLayout loadMask;
    private PracticeVolSearchPresenter presenter;
    private CommonAdapter<PracticeVolunteerBean> adapter;
    /**
     * The adapter is handed this list by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced; a new list would leave the adapter showing the
     * old one.
     */
    private List<PracticeVolunteerBean> volunteerList = new ArrayList<>();
    /**
     * The next page to request, starting at 1. It is reset to 1 before every fresh query and
     * incremented in showVolunteers after each success, so once page 1 arrives it holds 2, which
     * onLoadmore then sends.
     */
    private int pageNum = 1;
    /**
     * Updated on every edit, not only on submit, so pull-to-refresh and load-more use whatever
     * text is currently typed.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_vol_search;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initView() {
        // Starts in the empty state with a prompt, because nothing is loaded until the user
        // searches.
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setEmptyText("输入关键字搜索志愿者");

        presenter = new PracticeVolSearchPresenter(this);

        refresh.setRefreshHeader(new MaterialHeader(this));//设置刷新头
        refresh.setRefreshFooter(new ClassicsFooter(this));//设置加载尾
        refresh.setEnableLoadmore(true);
        recycleView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter renders volunteerList itself, so the clear and addAll calls in
        // showVolunteers change what the grid shows.
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeVolunteerBean>(this, R.layout.item_practice_volunteer_new, volunteerList) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean bean, int position) {
                // The top tag is always hidden in search results.
                holder.setVisible(R.id.top_tag, false);
                holder.setText(R.id.name, "姓名：" + bean.getName());
                // Falls back to a "none" team label when the volunteer has no organization or its
                // name is empty, which avoids dereferencing a null getOrg().
                if (bean.getOrg() != null && StringUtils.isNotEmpty(bean.getOrg().getName())) {
                    holder.setText(R.id.organization, "服务队：" + bean.getOrg().getName());
                } else {
                    holder.setText(R.id.organization, "服务队：无");
                }
                RoundedImageView roundedImageView = (RoundedImageView) holder.getView(R.id.cover);
                // The default cover serves both as the placeholder while loading and as the image
                // when the logo fails.
                Glide.with(PracticeVolSearchActivity.this).load(bean.getLogo()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(roundedImageView);


                //设置等级图标
                holder.setVisible(R.id.level_tag, true);
                // Maps service times to a level. Level 0 hides the tag that was just made visible,
                // levels 1 to 5 each pick their own icon, and any other value leaves the tag
                // visible with its current image.
                switch (StringUtils.getServiceLevel(bean.getServiceTimes())) {
                    case 0:
                        holder.setVisible(R.id.level_tag, false);
                        break;
                    case 1:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv1_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv2_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv3_icon);
                        break;
                    case 4:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv4_icon);
                        break;
                    case 5:
                        holder.setImageResource(R.id.level_tag, R.drawable.practice_vol_lv5_icon);
                        break;
                }

            }
        });
    }

    @Override
    protected void initData() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Shows a loading label on the retry button; showVolunteers puts the retry text
                // back on success.
                loadMask.setReloadButtonText("加载中...");
                pageNum = 1;
                presenter.loadVolunteers(keyword, "" + pageNum);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1, and showVolunteers with loadmore false
                // then clears the old results.
                pageNum = 1;
                presenter.loadVolunteers(keyword, "" + pageNum);
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                // No reset here: pageNum already points at the page after the last one received.
                presenter.loadVolunteers(keyword, "" + pageNum);
            }
        });

        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored as typed and untrimmed; the trim check below only decides the button
                // label.
                keyword = editable.toString();
                // Non-blank text turns the button into a search action, and empty or blank text
                // turns it into cancel, which onViewClicked treats as closing the screen. For
                // example, "  " is not empty but trims to length 0, so the label becomes cancel.
                if (StringUtils.isNotEmpty(editable.toString()) && editable.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                } else {
                    searchBtn.setText("取消");
                }
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    // Reads the field directly, then starts again from page 1. Unlike the button
                    // path, an empty keyword is not rejected here.
                    keyword = searchTxt.getText().toString();
                    pageNum = 1;
                    presenter.loadVolunteers(keyword, "" + pageNum);
                    hideKeyboard(textView.getWindowToken());
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void showVolunteers(List<PracticeVolunteerBean> volunteers, boolean loadmore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // A load-more response is appended to the list. A fresh response stops the refresh
        // animation and replaces the list.
        if (loadmore) {
            refresh.finishLoadmore();
        } else {
            refresh.finishRefresh();
            volunteerList.clear();
        }
        // Advanced on every success, an empty page included, so the next load-more targets the
        // following page.
        pageNum++;
        volunteerList.addAll(volunteers);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error, boolean loadmore) {
        // A load-more failure keeps the current list and only shows a toast. A first-page failure
        // replaces the grid with the error mask.
        if (loadmore) {
            refresh.finishLoadmore();
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                showToast("网络异常，请检查您的网络！");
            } else {
                // Error text containing the "none yet" wording is reported as running out of
                // results rather than as a failure.
                if (error.contains("暂无")) {
                    showToast("暂无更多志愿者！");
                } else {
                    showToast(error);
                }
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            // Connectivity is checked first, so when offline the network message replaces the
            // server's error text.
            if (!NetworkUtils2.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // A "none" message gets the empty-content image and other errors get the error
                // image; both show the server's text.
                if (error.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(error);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(error);
                }
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.search_btn, R.id.search_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_btn:
                // The label set in afterTextChanged decides whether this tap searches or closes
                // the screen.
                if (searchBtn.getText().toString().equals("搜索")) {
                    // Checks only isNotEmpty on the raw keyword. The label reads search only for
                    // non-blank text, so blank input normally takes the cancel branch instead.
                    if (StringUtils.isNotEmpty(keyword)) {
                        pageNum = 1;
                        presenter.loadVolunteers(keyword, "" + pageNum);
                    } else {
                        showToast("搜索内容不能为空！");
                    }
                } else {
                    finish();
                }
                break;
            case R.id.search_delete:
                // Clearing the field fires afterTextChanged, which empties keyword and switches
                // the button to cancel.
                searchTxt.setText("");
                break;
        }
    }
}
