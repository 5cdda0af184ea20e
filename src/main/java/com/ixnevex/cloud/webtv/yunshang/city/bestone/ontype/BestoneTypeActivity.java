/*
 * Shows every entry of one category as an alphabetically grouped list with a letter index bar,
 * plus a keyword search over the same entries. initView reads the typeid and title extras, wires
 * all listeners and asks the presenter to load. The presenter answers through showData or
 * showError. showData fills allItems, the one list shared by the adapter and the item decoration,
 * and sorts it by pinyin. A search copies matches into searchItems, which a second RecyclerView
 * shows, and switchView toggles which list and the index bar are visible.
 */
package com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.annotation.Route;
import com.github.promeg.pinyinhelper.Pinyin;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.yunshang.city.bestone.SearchAdapter;
import com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype.contract.BestoneTypePresenter;
import com.ixnevex.cloud.webtv.yunshang.city.bestone.ontype.contract.BestoneTypeView;
import com.ixnevex.cloud.webtv.yunshang.entity.BestoneItemTypeBean;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route("bestone_type_list")
public class BestoneTypeActivity extends BaseActivity implements BestoneTypeView {

    @BindView(R.id.back)
    ImageView back;//返回按钮
    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.loadMask)
    LoadingLayout loadMask;//加载遮罩层
    @BindView(R.id.searchList)
    RecyclerView searchList;//搜索列表
    @BindView(R.id.alllist)
    RecyclerView alllist;//全部列表
    @BindView(R.id.searchClear)
    ImageView searchClear;//清除搜索框关键词
    @BindView(R.id.gosearch)
    ImageView gosearch;//执行搜索
    @BindView(R.id.searchText)
    EditText searchText;//输入关键词
    @BindView(R.id.indexbar)
    IndexBarView indexbar;//索引条

    private String typeId;//分类id
    private ArrayList<BestoneItemTypeBean> allItems;//所有item
    private ArrayList<BestoneItemTypeBean> searchItems;//搜索结果
    private AlllistAdapter allAdapter;
    private BestoneTypePresenter presenter;
    private SearchAdapter searchAdapter;
    private boolean hasData = false;//是否有数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag needs API 23, so the white bar with dark icons is applied only
        // from there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_bestone_type);
        // Binding must follow setContentView and precede initView, which uses the bound views.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The launching intent must carry extras, and typeid is kept for reloads.
        typeId = getIntent().getExtras().getString("typeid");
        title.setText(getIntent().getExtras().getString("title"));
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new BestoneTypePresenterImpl(this);
        initAllList();
        // Keeps the index bar's highlighted letter equal to the group of the first visible row
        // while scrolling.
        alllist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                indexbar.setSelectedLetter(String.valueOf(allItems.get(((LinearLayoutManager) alllist.getLayoutManager()).findFirstVisibleItemPosition()).getFirstPinYin()));
            }
        });
        indexbar.setIndexOnClickListener(new IndexBarView.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int position, String letter) {
                // Scrolls to the first matching item, so the first entry carrying that letter
                // ends up at the top. A letter with no entries does not move the list.
                for (int i = 0; i < allItems.size(); i++) {
                    if (String.valueOf(allItems.get(i).getFirstPinYin()).equals(letter)) {
                        ((LinearLayoutManager) alllist.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Retry repeats the same load with the saved typeid.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setStatus(LoadingLayout.Loading);
                presenter.loadData(typeId);
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the keyword returns to the full list and sets the mask to Success. This
                // undoes the empty-result state a previous search may have left.
                if (TextUtils.isEmpty(searchText.getText().toString())) {
                    searchClear.setVisibility(View.GONE);
                    switchView(true);
                    loadMask.setStatus(LoadingLayout.Success);
                } else {
                    searchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        searchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText.setText("");
            }
        });
        gosearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search runs only after data has loaded, and a keyword that is blank after
                // trimming is ignored. The keyboard is hidden in every case.
                if (hasData) {
                    String keyWord = searchText.getText().toString();
                    if (!TextUtils.isEmpty(keyWord) && !TextUtils.isEmpty(keyWord.trim())) {
                        keyWord = keyWord.trim();
                        // The search list and its adapter are created lazily on the first real
                        // search.
                        if (searchItems == null) {
                            initSearchList();
                        }
                        // The adapter receives the trimmed keyword before the list is refreshed.
                        searchAdapter.setKeyword(keyWord);
                        switchView(false);
                        search(keyWord);
                    }
                }
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
            }
        });
        // Loading starts only after the list, adapter and listeners exist, so a result arriving
        // through showData finds them ready.
        presenter.loadData(typeId);
    }

    /**
     * Filters allItems into the reused searchItems list by a case-sensitive substring match on
     * title or phone number. For example, key "12" keeps an item whose phone is "6812345" even if
     * its title lacks it. When nothing matches, the mask shows its empty state with a no-results
     * text and the adapter is not refreshed.
     */
    private void search(String key) {
        searchItems.clear();
        for (BestoneItemTypeBean item : allItems) {
            if (item.getTitle().contains(key) || item.getPhone().contains(key)) {
                searchItems.add(item);
            }
        }
        if (searchItems.isEmpty()) {
            loadMask.setEmptyImage(0);
            loadMask.setEmptyText("无搜索结果");
            loadMask.setStatus(LoadingLayout.Empty);
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化全部列表内容
     */
    private void initAllList() {
        // This single list instance goes to both the decoration and the adapter, so later updates
        // must change its contents rather than replace it.
        allItems = new ArrayList<>();
        alllist.setLayoutManager(new LinearLayoutManager(this));
        alllist.addItemDecoration(new BestoneItemDecoration(allItems, this));
        allAdapter = new AlllistAdapter(this, allItems);
        alllist.setAdapter(allAdapter);
    }

    /**
     * 初始化搜索列表内容
     */
    private void initSearchList() {
        searchItems = new ArrayList<>();
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this, searchItems);
        searchList.setAdapter(searchAdapter);
    }

    /**
     * 切换显示
     *
     * @param isAll 是否显示全部页面
     */
    private void switchView(boolean isAll) {
        if (isAll) {//显示全部页面
            alllist.setVisibility(View.VISIBLE);
            indexbar.setVisibility(View.VISIBLE);
            searchList.setVisibility(View.GONE);
        } else {//显示搜索页面
            alllist.setVisibility(View.GONE);
            indexbar.setVisibility(View.GONE);
            searchList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String result) {
        loadMask.setErrorText(result);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void showData(List<BestoneItemTypeBean> items) {
        // A null or empty result shows the empty state and leaves any earlier items in place.
        if (items != null && !items.isEmpty()) {
            hasData = true;
            allItems.clear();
            allItems.addAll(items);
            for (BestoneItemTypeBean item : allItems) {
                // Titles become upper-case pinyin with no separator. The first character becomes
                // the group letter when it is A to Z; anything else, such as a digit, groups under
                // '#', the last letter on the index bar.
                String pinyin = Pinyin.toPinyin(item.getTitle(), "").toUpperCase();
                item.setAllPinYin(pinyin);
                char first = pinyin.charAt(0);
                if (first >= 'A' && first <= 'Z') {
                    item.setFirstPinYin(first);
                } else {
                    item.setFirstPinYin('#');
                }
            }
            // Sorting must come before notifyDataSetChanged, because the decoration draws a header
            // wherever neighbouring letters differ.
            Collections.sort(allItems, new PinYinComparator());
            allAdapter.notifyDataSetChanged();
            loadMask.setStatus(LoadingLayout.Success);
            // After sorting, index 0 holds the first group, so its letter is highlighted at first.
            indexbar.setSelectedLetter(String.valueOf(allItems.get(0).getFirstPinYin()));
        } else {
            loadMask.setStatus(LoadingLayout.Empty);
        }
    }
}
