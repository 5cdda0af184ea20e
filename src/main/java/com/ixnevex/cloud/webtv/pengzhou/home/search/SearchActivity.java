/*
 * Search screen that passes a keyword to SearchPresenter, which forwards it to SearchModel for a
 * network query; results come back through the SearchView callbacks. Paging uses newsId as a
 * cursor. "0" fetches the first page and replaces the list, while load-more sends the ID of the
 * last item received and appends to the list. Each NewsBean is converted into a GlobalNewsBean,
 * which the adapter's item delegates display. Keywords that return results are kept in
 * lastSearches, which is read from Hawk under "history" at start and written back in onDestroy.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.search;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvCommon;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvGroup;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemAdvLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCatchNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonLeft;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemCommonRight;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemGoodLife;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemNoPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSmallVideo;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTitleNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNews;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemTopNoPicture;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLarge;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoLeft;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemVideoRight;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route("search")
public class SearchActivity extends BaseActivity implements SearchContract.SearchView{

    private SearchPresenter mPresenter;
    private List<GlobalNewsBean> mDataList;
    private String mKeyWord;
    /** The keyword of the last first-page search, which load-more keeps using. */
    private String mSearchedKeyWord;
    /**
     * Paging cursor: "0" asks for the first page; after each non-empty page it holds the ID of
     * that page's last item, which load-more sends.
     */
    private String newsId = "0";
    /**
     * Reused for every item in setData and reset from that item's logo each time, so it carries no
     * state between items.
     */
    private boolean hasPicture;
    private MultiItemTypeAdapter mAdapter;
    /**
     * Rebuilt on each setData call, so it holds only the converted items of the page just
     * received.
     */
    private List<GlobalNewsBean> indexList;
    /**
     * History shown as search-bar suggestions; starts empty and is replaced by the stored list
     * only when one exists.
     */
    private List<String> lastSearches = new ArrayList<>();

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.searchBar)
    MaterialSearchBar searchBar;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // The light-status-bar flag needs API 23, so only those devices get a white status bar
        // with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Created before setListener, because every listener registered there calls the presenter.
        mPresenter = new SearchPresenter(this);
        initView();
        setListener();
    }

    private void initView() {
        mDataList = new ArrayList<>();
        // The header serves pull-to-refresh and the footer serves load-more; content is disabled
        // while a refresh runs so the list can't be touched mid-reload.
        refresh.setEnableLoadmore(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setDisableContentWhenRefresh(true);
        // The adapter wraps mDataList itself, so setData must change that same list in place and
        // then notify; assigning a new list to the field would leave the adapter showing the old
        // one.
        mAdapter = new MultiItemTypeAdapter(this, mDataList);
        mAdapter.addItemViewDelegate(new ItemAdvCommon(this));
        mAdapter.addItemViewDelegate(new ItemAdvGroup(this));
        mAdapter.addItemViewDelegate(new ItemAdvLarge(this));
        mAdapter.addItemViewDelegate(new ItemCatchNews(this));
        mAdapter.addItemViewDelegate(new ItemCommonLarge(this));
        mAdapter.addItemViewDelegate(new ItemCommonRight(this));
        mAdapter.addItemViewDelegate(new ItemCommonLeft(this));
        mAdapter.addItemViewDelegate(new ItemGoodLife(this));
        mAdapter.addItemViewDelegate(new ItemNoPicture());
        mAdapter.addItemViewDelegate(new ItemPicture(this));
        mAdapter.addItemViewDelegate(new ItemTitleNews(this));
        mAdapter.addItemViewDelegate(new ItemTopNews(this));
        mAdapter.addItemViewDelegate(new ItemTopNoPicture(this));
        mAdapter.addItemViewDelegate(new ItemVideoLarge(this));
        mAdapter.addItemViewDelegate(new ItemVideoLeft(this));
        mAdapter.addItemViewDelegate(new ItemVideoRight(this));
        mAdapter.addItemViewDelegate(new ItemSmallVideo(this));
        listview.setAdapter(mAdapter);
        // Only a stored history replaces the empty list, so a first launch keeps the default
        // ArrayList.
        if (Hawk.contains("history")) {
            lastSearches = Hawk.get("history");
            searchBar.setLastSuggestions(lastSearches);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchBar.setIconRippleStyle(true);
        } else {
            searchBar.setIconRippleStyle(false);
        }
    }

    private void setListener() {
        // Retrying from the mask always asks for the first page of the current keyword.
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadingMask.setReloadButtonText("加载中...");
                mSearchedKeyWord = mKeyWord;
                mPresenter.getData(mKeyWord, "0");
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from the first page.
                mSearchedKeyWord = mKeyWord;
                mPresenter.getData(mKeyWord, "0");
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more continues from the cursor left by the last non-empty page.
                mPresenter.getData(mSearchedKeyWord, newsId);
            }
        });

        searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {

            @Override
            public void onSearchStateChanged(boolean enabled) {}

            @Override
            public void onSearchConfirmed(CharSequence text) {
                // The confirmed text also becomes mKeyWord, so later refresh and load-more reuse
                // it.
                mKeyWord = text.toString();
                if (StringUtils.isEmpty(mKeyWord)) {
                    Toasty.error(SearchActivity.this, "关键字不能为空！", Toast.LENGTH_SHORT, true).show();
                } else {
                    mSearchedKeyWord = mKeyWord;
                    mPresenter.getData(mKeyWord, "0");
                }
            }

            @Override
            public void onButtonClicked(int buttonCode) {
                // the search button reports a different code depending on the platform version
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Either branch does the same thing as a confirmed search: an error toast on
                    // empty text, otherwise a first-page query.
                    if (buttonCode == 3) {
                        if (StringUtils.isEmpty(mKeyWord)) {
                            Toasty.error(SearchActivity.this, "关键字不能为空！", Toast.LENGTH_SHORT, true).show();
                        } else {
                            mSearchedKeyWord = mKeyWord;
                            mPresenter.getData(mKeyWord, "0");
                        }
                    }

                } else {
                    if (buttonCode == 2) {
                        if (StringUtils.isEmpty(mKeyWord)) {
                            Toasty.error(SearchActivity.this, "关键字不能为空！", Toast.LENGTH_SHORT, true).show();
                        } else {
                            mSearchedKeyWord = mKeyWord;
                            mPresenter.getData(mKeyWord, "0");
                        }
                    }
                }
            }
        });

        searchBar.setSuggstionsClickListener(new SuggestionsAdapter.OnItemViewClickListener() {
            @Override
            public void OnItemClickListener(int position, View v) {
                // Searches the chosen history entry as a first page. mKeyWord takes that entry,
                // so later refresh, load-more and the history update in setData use it.
                mKeyWord = lastSearches.get(position).toString();
                mSearchedKeyWord = mKeyWord;
                mPresenter.getData(mKeyWord, "0");
            }

            @Override
            public void OnItemDeleteListener(int position, View v) {
                // The list is pushed back to the bar after removal; the change is stored only when
                // onDestroy runs.
                lastSearches.remove(position);
                searchBar.updateLastSuggestions(lastSearches);
                searchBar.setLastSuggestions(lastSearches);
            }
        });

        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps mKeyWord in step with every edit, so button clicks, refresh and reload
                // always use the current text.
                mKeyWord = s.toString();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used directly as an index into mDataList, the adapter's
                // backing list.
                GlobalNewsBean bean = mDataList.get(position);
                ItemSkipUtils.getInstance().itemSkip(bean, SearchActivity.this);
            }
        });
    }

    @Override
    public void setData(List<NewsBean> beanList, boolean isMore) {
        // Both spinners are stopped because either a refresh or a load-more could have started
        // this request.
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");

        indexList = new ArrayList<>();

        // A keyword enters the history only after a search returns results, and empty text or
        // duplicates are skipped.
        if (!lastSearches.contains(mKeyWord) && StringUtils.isNotEmpty(mKeyWord)) {
            lastSearches.add(mKeyWord);
        }
        searchBar.updateLastSuggestions(lastSearches);

        for (int i=0; i<beanList.size(); i++) {
            if (beanList.get(i).getType().equalsIgnoreCase("2")) {
                beanList.get(i).setCommonStyle(MyConfig.globalCommon);
                beanList.get(i).setVideoStyle(MyConfig.globalVideo);
            }
        }

        // The model calls setData only with a non-empty list, but this guard also keeps the cursor
        // and the list untouched if an empty one arrives.
        if (beanList.size()>0) {
            // The cursor is read before the loop, so if the last item has type "8" it keeps that
            // item's original ID, not the room ID assigned further down.
            newsId = beanList.get(beanList.size()-1).getID();
            for (int i=0; i<beanList.size(); i++) {
                NewsBean bean = beanList.get(i);
                // Starts from whether the logo is usable. Type "2" then forces it true when it
                // supplies its own image URLs.
                hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
                String type = "";
                String pOne = "";
                String pTwo = "";
                String pThree = "";
                int style = 0;

                // Maps the source type to a display type: "1"→"1", "2"→"2", "3"→"9", "4"→"8",
                // "5"→"3", "8"→"5", "101"→"10". Any other type keeps "" with style 0. Only "1" and
                // "5" pass a style along.
                switch (bean.getType()) {
                    case "1":
                        type = "1";
                        style = bean.getCommonStyle();
                        break;
                    case "2":
                        type = "2";

                        // One or two images fill pOne and pTwo; three or more fill the first
                        // three URLs into pOne to pThree.
                        if (bean.getImagess().size() == 1) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() == 2) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            pTwo = bean.getImagess().get(1).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() > 2) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            pTwo = bean.getImagess().get(1).getImageUrlString();
                            pThree = bean.getImagess().get(2).getImageUrlString();
                            hasPicture = true;
                        }

                        break;
                    case "3":
                        type = "9";
                        break;
                    case "4":
                        type = "8";
                        break;
                    case "5":
                        type = "3";
                        style = bean.getVideoStyle();
                        break;
                    case "8":
                        // For type "8" the room ID replaces the item's ID, so the display bean
                        // carries the room ID.
                        bean.setID(bean.getRoomId());
                        type = "5";
                        break;
                    case "101":
                        type = "10";
                        break;
                }

                indexList.add(new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(),
                        bean.getLogo(), style, bean.getPublishDate(), type, Integer.parseInt(bean.getHitCount()),
                        bean.getSource(), bean.getCatalogID(), hasPicture, pOne, pTwo, pThree, bean.getLivetype()));
            }

            // Example: a first page of 10 gives 10 rows, a load-more page of 10 makes it 20, and a
            // refresh then clears back to 10.
            if (isMore) {
                mDataList.addAll(indexList);
            } else {
                mDataList.clear();
                mDataList.addAll(indexList);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reached through presenter code 3 when a first-page search finds nothing; the message is
     * shown as the mask's empty text.
     */
    @Override
    public void setEmpty(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadingMask.setEmptyText(msg);
        loadingMask.setStatus(LoadingLayout.Empty);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadingMask.setNoNetworkText(msg);
        loadingMask.setStatus(LoadingLayout.No_Network);
        loadingMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showMessage(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadingMask.setStatus(LoadingLayout.Success);
        loadingMask.setReloadButtonText("点击重试~~");
        Toasty.info(SearchActivity.this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void showError(String msg) {
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadingMask.setStatus(LoadingLayout.Error);
        loadingMask.setReloadButtonText("点击重试~~");
        Toasty.error(SearchActivity.this, msg, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu and Umeng tracking both open the page under the same name here and close it in
        // onPause, so the two calls must stay paired.
        StatService.onResume(this);
        StatService.onPageStart(SearchActivity.this, "搜索页");
        MobclickAgent.onPageStart("搜索页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(SearchActivity.this, "搜索页");
        MobclickAgent.onPageEnd("搜索页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // History is saved only here, so additions and deletions reach Hawk only when the activity
        // is destroyed.
        Hawk.put("history", lastSearches);
    }
}
