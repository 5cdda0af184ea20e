/*
 * Runs a news search screen with a search box, a saved history list and a paged result list. The
 * presenter's start calls back into init, which sets up every listener; searches go out through
 * searchHttpInvoke and come back through showSuccess or showError. History lives in stringList and
 * is copied to Hawk under the "history" key. Results live in the static CacheUitls.moreSearchList,
 * which both the result adapter and result clicks read. Paging uses newsId as a cursor: "0" asks
 * for the first page, and after each non-empty page it becomes the ID of that page's last item.
 */
package com.ixnevex.cloud.webtv.pengzhou.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.home.homefragment.HomeAdapter;
import com.ixnevex.cloud.webtv.pengzhou.link.LinkActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.RoomActivity;
import com.ixnevex.cloud.webtv.pengzhou.live.other.OtherLiveActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.catchnews.CatchNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.generalnews.GeneralNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.picturenews.NewsPhotoActivity;
import com.ixnevex.cloud.webtv.pengzhou.news.videonews.VideoNewsActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.PendingUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;
import com.ixnevex.cloud.webtv.pengzhou.view.dialog.MyDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.FooterView;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class SearchActivity extends BaseActivity implements SearchContract.SearchView {

    @BindView(R.id.search_commit)
    TextView searchCommit;
    @BindView(R.id.search_ed)
    EditText searchEd;
    @BindView(R.id.search_bg_rl)
    RelativeLayout searchBgRl;
    @BindView(R.id.search_result_lv)
    ListView searchResultLv;
    @BindView(R.id.search_history_lv)
    ListView searchHistoryLv;
    @BindView(R.id.search_clear)
    TextView searchClear;
    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.search_refresh)
    QRefreshLayout searchRefresh;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Shows CacheUitls.moreSearchList, while historyAdapter shows stringList.
     */
    private HomeAdapter searchAdapter;
    /**
     * Search history, newest first; this same list object is handed to historyAdapter and written
     * to Hawk, and clearing swaps in a new object.
     */
    private List<String> stringList;
    /**
     * History length caps; maxHistoryLines bounds the in-memory list and maxSaveLines the copy written to disk.
     */
    private int maxHistoryLines = 5;//页面显示历史记录数
    private int maxSaveLines = 5;//最多硬盘保存历史记录数
    private List<NewsBean> mBeanList;
    private Bundle bundle;
    private MyDialog.builder myDialog;
    /**
     * "0" for a first-page request, otherwise the ID of the last result received; it is sent as
     * the ID parameter, and showSuccess reads it to decide between replacing and appending.
     */
    private String newsId;
    /** The text of the last first-page search, which load-more keeps using. */
    private String searchedText;
    private SearchPresenter searchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to happen before start, because start calls init, which uses the bound views
        // straight away.
        ButterKnife.bind(this);
        searchPresenter = new SearchPresenter(this);
        searchPresenter.start();
    }

    @Override
    public void setPresenter(SearchContract.SearchPresenter presenter) {

    }

    @Override
    public void init() {
        //加载历史记录数据
        historyAdapter = new SearchHistoryAdapter(this);

        // A first launch has no "history" key, so it starts with an empty list.
        if (Hawk.contains("history")) {
            stringList = Hawk.get("history");
        } else {
            stringList = new ArrayList<>();
        }
        if (stringList.size() == 0 || stringList == null) {
            searchClear.setVisibility(View.GONE);
        }
        historyAdapter.setList(stringList);
        searchHistoryLv.setAdapter(historyAdapter);
        //搜索的数据
        searchAdapter = new HomeAdapter(this);
        searchResultLv.setAdapter(searchAdapter);
        //设置头部样式
        searchBgRl.setBackgroundResource(CacheUitls.setAppColor(MyConfig.appColor));
        //设置输入框焦点动态改变
        searchEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The history panel shows only while the box has focus, and the clear button only
                // when there is at least one entry.
                if (b) {
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                    if (stringList != null && stringList.size() > 0) {
                        searchClear.setVisibility(View.VISIBLE);
                    }
                } else {
                    searchHistoryLayout.setVisibility(View.GONE);
                }
            }
        });
        //点击空白区域
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchHistoryLayout.setVisibility(View.GONE);
                hideInput();
                // Once the layout is focusable in touch mode, a later tap on it can take focus
                // from the search box, and the focus listener then hides history.
                searchLayout.setFocusable(true);
                searchLayout.setFocusableInTouchMode(true);
            }
        });
        //监听输入框
        searchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The history panel is hidden here and then shown again in onTextChanged because
                // it is now GONE, so every edit ends with history visible and the clear button
                // shown when entries exist.
                searchHistoryLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (searchHistoryLayout.getVisibility() == View.GONE) {
                    searchHistoryLayout.setVisibility(View.VISIBLE);
                    if (stringList != null && stringList.size() > 0) {
                        searchClear.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //删除历史记录
        historyAdapter.setItemClickListener(new SearchHistoryAdapter.ItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Removes the row from the in-memory list and rewrites the stored copy.
                stringList.remove(position);
                Hawk.put("history", stringList);
                historyAdapter.setList(stringList);
                historyAdapter.notifyDataSetChanged();
                // The clear button is hidden once the last entry is deleted.
                if (stringList.size() == 0) {
                    searchClear.setVisibility(View.GONE);
                }
            }
        });
        //点击历史记录
        searchHistoryLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A history tap starts a new first-page query and records it in searchedText so
                // load-more continues it; the result list stays hidden until showSuccess shows it
                // again.
                newsId = "0";
                searchedText = stringList.get(i);
                searchEd.setText(stringList.get(i));
                searchHistoryLayout.setVisibility(View.GONE);
                hideInput();
                searchResultLv.setVisibility(View.GONE);
                searchLayout.setFocusable(true);
                searchLayout.setFocusableInTouchMode(true);
                searchPresenter.searchHttpInvoke(stringList.get(i), newsId);
            }
        });
        //输入信息
        searchCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchResultLv.setVisibility(View.GONE);
                String history = searchEd.getText().toString();
                Log.i("@@@@@@@@@title", history);
                // Blank input stops here, before the history or the cursor is touched.
                if (StringUtils.isEmpty(history)) {
                    showToast("搜索内容不能为空！");
                    return;
                }
                // An old copy of the term is dropped before it is put at the front, so repeats
                // move up instead of duplicating: [a,b,c,d,e] searching "c" gives [c,a,b,d,e].
                if (stringList.contains(history)) {
                    stringList.remove(history);
                }
                stringList.add(0, history);
                // Trims from the oldest end: [a,b,c,d,e] searching "f" becomes [f,a,b,c,d,e], then
                // drops e.
                while (stringList.size() > maxHistoryLines) {
                    stringList.remove(stringList.size() - 1);
                }
                // Only the first maxSaveLines entries are stored; the in-memory list is kept
                // within maxHistoryLines.
                if (stringList.size() <= maxSaveLines) {
                    Hawk.put("history", stringList);
                } else {
                    List<String> newList = new ArrayList<>();
                    for (int i = 0; i < maxSaveLines; i++) {
                        newList.add(stringList.get(i));
                    }
                    Hawk.put("history", newList);
                }
                searchHistoryLayout.setVisibility(View.GONE);
                // A fresh search always resets the cursor so showSuccess replaces the results
                // instead of appending.
                newsId = "0";
                searchedText = history;
                searchPresenter.searchHttpInvoke(history, newsId);
                hideInput();
            }
        });
        //监听删除键
        searchEd.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Reacting only to ACTION_DOWN clears the results once per press; returning false
                // leaves the key unconsumed, so the box still deletes the character.
                if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    CacheUitls.moreSearchList.clear();
                    if (CacheUitls.moreSearchList.size() <= 0) {
                        searchAdapter.setList(CacheUitls.moreSearchList);
                        searchAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
        //清空历史记录
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空记录时清空listview数据
                stringList = new ArrayList<>();
                //清空本地数据
                Hawk.delete("history");
                //更新adapter数据
                historyAdapter.setList(stringList);
                historyAdapter.notifyDataSetChanged();
                //清空搜索结果，更新adapter集合
                CacheUitls.moreSearchList.clear();
                searchAdapter.setList(CacheUitls.moreSearchList);
                searchAdapter.notifyDataSetChanged();
            }
        });
        //进入到新闻详情
        searchResultLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes the shared result list directly, which holds because the
                // result adapter is always given that same list.
                NewsBean bean = CacheUitls.moreSearchList.get(i);
                bundle = new Bundle();
                // The type string picks the detail screen to open; a type not listed here does
                // nothing.
                switch (bean.getType()) {
                    case "1":
                        bundle.putString("general", bean.getID());
                        openActivity(GeneralNewsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case "2":
                        bundle.putString("picture", bean.getID());
                        bundle.putString("catalogId", bean.getCatalogID());
                        openActivity(NewsPhotoActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case "3":
                        bundle.putSerializable("sOtherlive", bean);
                        openActivity(OtherLiveActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case "4":
                        bundle.putString("adv", bean.getRedirectURL());
                        bundle.putString("title", bean.getTitle());
                        bundle.putString("id", bean.getID());
                        openActivity(LinkActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case "5":
                        bundle.putString("video", bean.getID());
                        // The catalog ID goes through static MyConfig instead of the bundle.
                        MyConfig.CatalogId = bean.getCatalogID();
                        openActivity(VideoNewsActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        break;
                    case "8":
                        // A live room opens only when a roomId is present; otherwise a toast is
                        // shown and nothing opens.
                        if (StringUtils.isNotEmpty(bean.getRoomId())) {
                            bundle.putInt("roomId", Integer.parseInt(bean.getRoomId()));
                            openActivity(RoomActivity.class, bundle, PendingUtils.PendingType.MOVE);
                        } else {
                            showToast("该直播间可能已经关闭！");
                        }
                        break;
                    case "101":
                        bundle.putString("catchId",bean.getID());
                        openActivity(CatchNewsActivity.class,bundle,PendingUtils.PendingType.MOVE);
                        break;
                    default:
                        break;
                }
            }
        });

        //设置刷新和加载更多
        searchRefresh.setResistance(0.6f);
        searchRefresh.setLoadMoreEnable(true);
        searchRefresh.setHeaderView(new HeaderView(this));
        searchRefresh.setFooterView(new FooterView(this));
        searchRefresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // Pull-to-refresh restarts at the first page using the box's current text, which
                // also becomes the text for later load-more calls.
                newsId = "0";
                searchedText = searchEd.getText().toString();
                searchPresenter.searchHttpInvoke(searchedText, newsId);
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
                // Load-more reuses searchedText and the cursor, so text typed since the last
                // search is not used until a new search or refresh.
                searchPresenter.searchHttpInvoke(searchedText, newsId);
            }
        });
    }

    @Override
    public void showSuccess(List<NewsBean> beanList) {
        // Both completions are called because the same callback serves refresh and load-more, and
        // whichever started the request must stop its indicator.
        searchRefresh.loadMoreComplete();
        searchRefresh.refreshComplete();
        mBeanList = beanList;
        // An empty page leaves the list and the cursor unchanged, so the next load-more sends the
        // same ID again.
        if (mBeanList.size() == 0) {
            showToast("没有更多或相应的信息了！");
        } else {
            // For a first page of ten items whose last ID is X, the shared list becomes this page
            // by reference and the next load-more sends ID=X.
            if (newsId.equals("0")) {
                CacheUitls.moreSearchList = mBeanList;
                newsId = beanList.get(beanList.size() - 1).getID();
                searchAdapter.setList(CacheUitls.moreSearchList);
                searchAdapter.notifyDataSetChanged();
            } else {
                if (beanList.size() > 0 && beanList != null) {
                    newsId = beanList.get(beanList.size() - 1).getID();
                    // Later pages are appended after the items already shown.
                    CacheUitls.moreSearchList.addAll(mBeanList);
                    searchAdapter.setList(CacheUitls.moreSearchList);
                    searchAdapter.notifyDataSetChanged();
                } else {
                    showToast("到底啦！");
                }
            }
            // Results become visible only after a non-empty page; a submit hides them before the
            // request, and a history tap hides them too.
            searchResultLv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        searchRefresh.loadMoreComplete();
        searchRefresh.refreshComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the analytics agent times
        // the visit to this screen.
        MobclickAgent.onPageStart("搜索界面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索界面");
        MobclickAgent.onPause(this);
    }

}
