/*
 * Runs a keyword news search screen. A search starts from the button, the keyboard search action,
 * a history entry, pull-down or the reload mask, and every one of these calls presenter.search
 * with the keyword and "0"; load-more instead passes searchedKeyword and lastId. Results return
 * through the SearchView callbacks, where onNewsLoaded maps each NewsBean to a GlobalNewsBean,
 * records the keyword in a history capped at eight on growth, and updates newsAdapter. keyword,
 * searchedKeyword and lastId are state shared between the listeners and those callbacks. The
 * history is read from Storage in onCreate and written back in onDestroy.
 */
package com.ixnevex.cloud.webtv.yunshang.home.search;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cache.store.Storage;
import com.baidu.mobstat.StatService;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.AdItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.AlbumItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.AudioItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.BigImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.CardItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.CommentItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.DividerItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.GridItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.HeaderItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.ImageTextItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.LinkItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.LiveItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.MultiImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.NewsNavigator;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.PlainNewsItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.SingleImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.SmallImageItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.TopicItemDelegate;
import com.ixnevex.cloud.webtv.yunshang.base.adapter.VideoItemDelegate;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.home.search.contract.SearchView;
import com.ixnevex.cloud.webtv.yunshang.home.search.aboutrecyclerview.HistortyAdapter;
import com.ixnevex.cloud.webtv.yunshang.home.search.aboutrecyclerview.HistoryItemTouchHelper;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.stat.EventTracker;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

@Route("search")
public class SearchActivity extends BaseActivity implements SearchView {
    @BindView(R.id.history_recyclerView)
    RecyclerView history_recyclerView;
    private HistortyAdapter historyAdapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.loading_mask)
    LoadingLayout loadingMask;
    @BindView(R.id.search_edit)
    EditText search_edit;
    @BindView(R.id.gosearch)
    TextView gosearch;
    @BindView(R.id.cleartext)
    ImageView cleartext;
    @BindView(R.id.clear_history)
    ImageView clear_history;
    @BindView(R.id.history_layout)
    RelativeLayout history_layout;
    private SearchPresenter presenter;
    /**
     * Renders newsList. It is built in initList.
     */
    private MultiItemTypeAdapter<GlobalNewsBean> newsAdapter;
    /**
     * This is the list handed to newsAdapter. It is only changed in place with addAll and clear,
     * never reassigned, and onItemClick indexes it by adapter position.
     */
    private List<GlobalNewsBean> newsList;
    /**
     * Mirrors the text of search_edit and is updated by the TextWatcher on every edit. It is null
     * until the first edit.
     */
    private String keyword;
    /**
     * The ID of the last item of the most recent non-empty page, passed as the starting point for
     * load-more.
     */
    private String lastId = "0";
    /** The keyword of the last submitted search, which load-more keeps using. */
    private String searchedKeyword;
    /**
     * Past keywords with the oldest first. initHistory replaces it with the stored list when one
     * exists.
     */
    private List<String> historyList = new ArrayList();

    /**
     * ButterKnife.bind must run before the init methods, because they all use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        ButterKnife.bind(this);

        // From API 23 the status bar is white and uses the light-status-bar flag so that its icons
        // stay readable.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        presenter = new SearchPresenter(this);
        // The order matters: initListeners uses historyAdapter, which initHistory creates, so
        // calling it first would throw a NullPointerException.
        initList();
        initHistory();
        initListeners();
    }


    /**
     * The stored object is cast to List<String> unchecked. historyList is later changed in place
     * by onNewsLoaded and clear_history, and each of them then calls historyAdapter.f().
     */
    private void initHistory() {
        if (Storage.contains("history")) {
            historyList = (List<String>) Storage.get("history");
        }
        historyAdapter = new HistortyAdapter(historyList);
        history_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        history_recyclerView.setItemAnimator(new DefaultItemAnimator());
        new HistoryItemTouchHelper(historyAdapter).attachToRecyclerView(history_recyclerView);
        history_recyclerView.setAdapter(historyAdapter);
    }


    private void initList() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // The ripple background is set only from API 21.
            gosearch.setBackground(ContextCompat.getDrawable(SearchActivity.this, R.drawable.ripple_click));
        }

        newsList = new ArrayList<>();
        refresh.b(true);
        refresh.setRefreshHeader((RefreshHeader) new MaterialHeader(this));
        refresh.setRefreshFooter((RefreshFooter) new ClassicsFooter(this));
        refresh.q(true);

        /** 创建Adapter */
        newsAdapter = new MultiItemTypeAdapter<GlobalNewsBean>(this, newsList);
        newsAdapter.addItemViewDelegate(new PlainNewsItemDelegate(this));
        newsAdapter.addItemViewDelegate(new SingleImageItemDelegate(this));
        newsAdapter.addItemViewDelegate(new MultiImageItemDelegate(this));
        newsAdapter.addItemViewDelegate(new VideoItemDelegate(this));
        newsAdapter.addItemViewDelegate(new AudioItemDelegate(this));
        newsAdapter.addItemViewDelegate(new ImageTextItemDelegate(this));
        newsAdapter.addItemViewDelegate(new LiveItemDelegate(this));
        newsAdapter.addItemViewDelegate(new BigImageItemDelegate(this));
        newsAdapter.addItemViewDelegate(new DividerItemDelegate());
        newsAdapter.addItemViewDelegate(new AlbumItemDelegate(this));
        newsAdapter.addItemViewDelegate(new GridItemDelegate(this));
        newsAdapter.addItemViewDelegate(new LinkItemDelegate(this));
        newsAdapter.addItemViewDelegate(new HeaderItemDelegate(this));
        newsAdapter.addItemViewDelegate(new CommentItemDelegate(this));
        newsAdapter.addItemViewDelegate(new TopicItemDelegate(this));
        newsAdapter.addItemViewDelegate(new AdItemDelegate(this));
        newsAdapter.addItemViewDelegate(new CardItemDelegate(this));
        newsAdapter.addItemViewDelegate(new SmallImageItemDelegate(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.b(OrientationHelper.VERTICAL);
        listview.setLayoutManager(layoutManager);
        listview.setAdapter(newsAdapter);


        // position indexes newsList directly, because newsList is the list newsAdapter displays.
        // Opening an item also closes the history panel.
        newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
                GlobalNewsBean globalNewsBean = newsList.get(position);
                NewsNavigator.getInstance().navigate(globalNewsBean, SearchActivity.this);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Wires every way a search can start. Each submission sets searchedKeyword before calling
     * presenter.search, so load-more pages stay on the last submitted keyword even if the box is
     * edited afterwards.
     */
    private void initListeners() {

        // Tapping the box reopens the history panel.
        search_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                history_layout.setVisibility(View.VISIBLE);
                history_recyclerView.setVisibility(View.VISIBLE);
            }
        });


        /** 点击整个layout加载 */
        loadingMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            // Retrying from the mask searches the current box text again from the first page.
            @Override
            public void onReload(View view) {
                loadingMask.d("加载中...");
                searchedKeyword = keyword;
                presenter.search(keyword, "0");
            }
        });


        refresh.setOnRefreshListener(new OnRefreshListener() { // 下拉监听
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                searchedKeyword = keyword;
                presenter.search(keyword, "0");
            }
        });


        // Until a search has been submitted, searchedKeyword is still null and lastId is "0".
        refresh.a(new com.scwang.smartrefresh.layout.b.b() { // 上拉监听
            @Override
            public void a(RefreshLayout refreshlayout) {
                // Load-more continues after the last item of the previous page, using the lastId
                // set in onNewsLoaded, and the keyword of the last submitted search.
                presenter.search(searchedKeyword, lastId);
            }
        });

        gosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The history panel closes even when the empty check below rejects the keyword.
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
                // No request is sent while StringUtils.isEmpty reports the keyword empty; a toast
                // appears instead.
                if (StringUtils.isEmpty(keyword)) {
                    Toasty.a(SearchActivity.this, "关键字不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    searchedKeyword = keyword;
                    presenter.search(keyword, "0");
                }
            }
        });

        // Tapping a history entry fills the box with it and searches it from the first page.
        // setText runs the TextWatcher, so keyword also becomes the entry, and setSelection puts
        // the cursor after its last character.
        historyAdapter.setDeleteListener(new HistortyAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position) {
                search_edit.setText(historyList.get(position));
                search_edit.setSelection(historyList.get(position).length());
                searchedKeyword = historyList.get(position).toString();
                presenter.search(historyList.get(position).toString(), "0");
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
            }
        });

        cleartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Through the TextWatcher this also sets keyword to "", so a following submit is
                // rejected by the empty check.
                search_edit.setText("");
            }
        });

        clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is cleared in place, so the emptied history is what onDestroy stores.
                historyList.clear();
                historyAdapter.f();
            }
        });

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps keyword in step with every change, including the ones made by setText.
                keyword = editable.toString();
            }
        });

        listview.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll of the results closes the history panel.
                history_layout.setVisibility(View.GONE);
                history_recyclerView.setVisibility(View.GONE);
            }
        });

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits, and the keyboard is hidden only after
                // a request is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    history_layout.setVisibility(View.GONE);
                    history_recyclerView.setVisibility(View.GONE);
                    if (StringUtils.isEmpty(keyword)) {
                        Toasty.a(SearchActivity.this, "关键字不能为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        searchedKeyword = keyword;
                        presenter.search(keyword, "0");
                        hideKeyboard();
                    }
                }
                // Returns false in every case, so the editor action is never reported as consumed.
                return false;
            }
        });
    }

    /**
     * Handles one page of results. It updates the history, applies the global styles, maps each
     * NewsBean to a GlobalNewsBean and puts the page into newsList.
     */
    @Override
    public void onNewsLoaded(List<NewsBean> newsBeanList, boolean clean) {
        refresh.h();
        refresh.g();

        loadingMask.setStatus(0);
        loadingMask.d("点击重试~~");

        List<GlobalNewsBean> list = new ArrayList<>();


        // keyword is the current box text, which on load-more may differ from searchedKeyword. A
        // new, non-empty keyword is appended after removing the oldest entry once eight are held.
        // For example, [k1..k8] plus "k9" gives [k2..k9].
        if (!historyList.contains(keyword) && !TextUtils.isEmpty(keyword)) {
            if (historyList.size() >= 8) {
                historyList.remove(0);
            }
            historyList.add(keyword);
        }

        historyAdapter.f();


        // Both global style values are read from the application config on every call.
        int globalCommonData = (int) ((AppContext) getApplication()).getConfigValue("globalCommon");
        int globalVideoData = (int) ((AppContext) getApplication()).getConfigValue("globalVideo");

        // 如果属于全局类型，那么下面数据用全局的，否则使用每个自己的数据
        for (int i = 0; i < newsBeanList.size(); i++) {
            // Type "1" and "5" items take the global common and video styles. Their own values are
            // overwritten before the mapping below.
            if ("1".equalsIgnoreCase(newsBeanList.get(i).getType())
                    || "5".equalsIgnoreCase(newsBeanList.get(i).getType())) {
                newsBeanList.get(i).setCommonStyle(globalCommonData);
                newsBeanList.get(i).setVideoStyle(globalVideoData);
            }
        }

        // An empty page leaves newsList, lastId and the adapter unchanged.
        if (newsBeanList.size() > 0) { // 如果有数据再说...
            // lastId is read before the loop below, so when the last item is of type "8" it keeps
            // that item's ID, not the room ID set later.
            lastId = newsBeanList.get(newsBeanList.size() - 1).getID();  // 获取最后一条的ID

            // Integer.parseInt on the hit count throws NumberFormatException for a non-numeric
            // value, which stops the method before newsList changes.
            for (int i = 0; i < newsBeanList.size(); i++) {
                NewsBean newsBean = newsBeanList.get(i);
                // 开始判断条目类型
                boolean isLogoExist = StringUtils.isValidUrl(newsBean.getLogo());  // logo地址是否存在
                // hasPicture follows the logo's validity for every type except "2", which
                // overrides it.
                boolean hasPicture = isLogoExist;
                String style = "";
                String img01 = "";
                String img02 = "";
                String img03 = "";
                int templatecolor = 0;

                // A null type throws NullPointerException in this switch. Types not listed keep
                // style "" and templatecolor 0.
                switch (newsBean.getType()) {
                    case "1":
                        style = "1";
                        templatecolor = newsBean.getCommonStyle();
                        break;
                    // Type "2" fills up to three image slots from getImagess: one image fills
                    // img01, two fill img01 and img02, and three or more fill the first three,
                    // ignoring any extras. With no images hasPicture is false, even if the logo is
                    // valid.
                    case "2":
                        style = "2"; // 判断是几图


                        // 开始判断是针对第几个图片控件
                        if (newsBean.getImagess().size() == 1) {
                            hasPicture = true;
                            img01 = newsBean.getImagess().get(0).getImageUrlString();
                        } else if (newsBean.getImagess().size() == 2) {
                            hasPicture = true;
                            img01 = newsBean.getImagess().get(0).getImageUrlString();
                            img02 = newsBean.getImagess().get(1).getImageUrlString();
                        } else if (newsBean.getImagess().size() >= 3) {
                            hasPicture = true;
                            img01 = newsBean.getImagess().get(0).getImageUrlString();
                            img02 = newsBean.getImagess().get(1).getImageUrlString();
                            img03 = newsBean.getImagess().get(2).getImageUrlString();
                        } else {
                            hasPicture = false;
                        }
                        break;
                    case "3":
                        style = "9";
                        break;
                    case "4":
                        style = "8";
                        break;
                    case "5":
                        style = "3";
                        templatecolor = newsBean.getVideoStyle();
                        break;
                    case "8":
                        // The room ID replaces the item ID, so the GlobalNewsBean carries the room
                        // ID.
                        newsBean.setID(newsBean.getRoomId());
                        style = "5";
                        break;
                    case "101":
                        style = "10";
                        break;
                }
                list.add(new GlobalNewsBean(newsBean.getTitle(), newsBean.getID(), newsBean.getRedirectURL(),
                        newsBean.getLogo(), templatecolor, newsBean.getPublishDate(), style,
                        Integer.parseInt(newsBean.getHitCount()), newsBean.getSource(), newsBean.getCatalogID(), hasPicture,
                        img01, img02, img03, newsBean.getLivetype(), newsBean.getCommentCount()));
            }

            if (clean) {
                newsList.addAll(list);
            } else {
                newsList.clear();
                newsList.addAll(list);
            }

            newsAdapter.f();
        }
    }

    /**
     * This and the other failure callbacks below leave newsList, lastId and the history untouched.
     * They change only the refresh and loading-mask state.
     */
    @Override
    public void onLoadError(String errorMsg) {
        refresh.h();
        refresh.g();

        loadingMask.a(errorMsg);
        loadingMask.setStatus(1);
        loadingMask.d("点击重试~~");
    }

    @Override
    public void onLoadEmpty(String message) {
        refresh.h();
        refresh.g();

        loadingMask.c(message);
        loadingMask.setStatus(3);
        loadingMask.d("点击重试~~");
    }

    /**
     * Shows the message and leaves the current results in newsList.
     */
    @Override
    public void showToast(String message) {
        refresh.h();
        refresh.g();

        loadingMask.setStatus(0);
        loadingMask.d("点击重试~~");
        Toasty.a(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message as a toast in addition to setting the mask.
     */
    @Override
    public void onNoNetwork(String message) {
        refresh.h();
        refresh.g();

        loadingMask.setStatus(2);
        loadingMask.d("点击重试~~");
        Toasty.a(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts page tracking under the same names that onPause ends, so each visible period counts
     * as one page view.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatService.onPageStart(this, "搜索页");

        MobclickAgent.a("搜索页");
        MobclickAgent.b(this);

        EventTracker.getInstance().onPageStart(this, "search");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "搜索页");

        MobclickAgent.b("搜索页");
        MobclickAgent.a(this);

        EventTracker.getInstance().onPageEnd(this, "search");
    }

    /**
     * Stores the history, including any clear, so the next onCreate reads it back in initHistory.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Storage.put("history", historyList);
    }

}
