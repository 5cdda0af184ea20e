/*
 * Shows a topic page with a header and a news list below it. The header holds a one-image banner
 * and a row of tags for the topic's sub-sections. The topic comes from the launching intent,
 * either as a serialized TownBean or as separate id, title and cover extras. Loading runs in two
 * steps through the presenter: getMiddle fetches the sub-sections, setMid joins their ids and asks
 * for getBottom, and setBottom fills the list. A back-to-top button is shown or hidden by two
 * scroll callbacks that share scrollFlag, lastVisibleItemPosition and lastNum.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.union.special.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.qinanyu.bannerview.holder.SimpleHolder;
import com.qinanyu.bannerview.holder.SimpleHolderCreator;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.entity.SpecialBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.ActivityUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.view.LoadingLayout;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.qrefreshlayout.QRefreshLayout;
import q.rorbin.qrefreshlayout.listener.RefreshHandler;
import q.rorbin.qrefreshlayout.widget.classics.HeaderView;

public class SpecialDetailActivity extends BaseActivity implements SpecialContract.SpecialView {


    @BindView(R.id.special_titlebar)
    TitlebarView specialTitlebar;
    @BindView(R.id.special_list)
    ListView specialList;
    @BindView(R.id.special_fresh)
    QRefreshLayout specialFresh;
    @BindView(R.id.special_layout)
    LoadingLayout specialLayout;
    @BindView(R.id.home_to_top)
    ImageView homeToTop;

    /**
     * Comma-joined sub-section ids built by setMid and sent to getBottom; setMid appends to it, so
     * it has to be empty before each new load.
     */
    private String mSections = "";
    private SpecialContract.SpecialPresenter mPresenter;
    private TownBean mBean;
    private String mTitle;
    private View mHeader;
    private SpecialGridAdapter sAdapter;
    private SpecialListAdapter mAdapter;
    private SimpleBannerView specialBanner;
    private TagFlowLayout specialFlowLayout;
    /**
     * Sub-section names in the order the server returned them; given both to the tag row and to
     * the list adapter.
     */
    private List<String> titleList;
    private ActivityUtils activityUtils;
    /**
     * True only while the user drags the list, so onScroll ignores flings and jumps made with
     * setSelection.
     */
    private boolean scrollFlag = false;
    /**
     * First visible position at the last direction change; onScroll compares against it to tell
     * scroll direction.
     */
    private int lastVisibleItemPosition = 0;
    /**
     * Last visible position saved by the previous idle check, reused when the list has no
     * children.
     */
    private int lastNum;
    /**
     * Banner pages; holds only the topic itself, added once in init.
     */
    private List<TownBean> picList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_detail);
        ButterKnife.bind(this);
        // getExtras() must not return null here, so the activity has to be started with extras.
        mBean = (TownBean) getIntent().getExtras().getSerializable("town");
        // Under "detail_special" (ItemSkipUtils type 13) the topic comes as id, title and cover.
        if (mBean == null) {
            // Fallback bean built from the plain extras; any extra that is missing leaves its
            // field null.
            mBean = new TownBean();
            mBean.setId(getIntent().getStringExtra("id"));
            mBean.setName(getIntent().getStringExtra("title"));
            mBean.setLogo(getIntent().getStringExtra("cover"));
        }
        // mBean is settled before the presenter is made and started, and init reads both its name
        // and its id.
        mPresenter = new SpecialPresenter(this);
        mPresenter.start();

    }


    @Override
    public void init() {
        // The spinner stays until setBottom or setBottomError shows content, or setMidError shows
        // the empty or error state.
        specialLayout.showLoading();
        activityUtils = new ActivityUtils(this);
        // An empty or missing name gives a blank title rather than a null one.
        if (StringUtils.isEmpty(mBean.getName())) {
            mTitle = "";
        } else {
            mTitle = mBean.getName();
        }
        specialTitlebar.setTitle(mTitle).showMore(false).getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Inflated once with no parent; setMid adds it to the list on every load, and refresh
        // removes it first so it is not added twice.
        mHeader = LayoutInflater.from(this).inflate(R.layout.item_special_header, null);
        specialFlowLayout = (TagFlowLayout) mHeader.findViewById(R.id.special_flowlayout);
        specialBanner = (SimpleBannerView) mHeader.findViewById(R.id.special_banner);
        specialFresh.setHeaderView(new HeaderView(this));
        specialFresh.setResistance(0.6f);
        // Only pull-to-refresh is used; this list has no paging.
        specialFresh.setLoadMoreEnable(false);
        mAdapter = new SpecialListAdapter(this);
        specialList.setAdapter(mAdapter);
        homeToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the header, so this jumps to the very top.
                specialList.setSelection(0);
                homeToTop.setVisibility(View.GONE);
            }
        });
        specialList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    // getChildAt takes the last visible adapter position as a child index; a null
                    // result shows the button, and any exception hides it.
                    case SCROLL_STATE_IDLE:
                        scrollFlag = false;
                        //滑动停止时，判断是否滑到最后一个Item
                        try {
                            View mView = specialList.getChildAt(0);
                            if (mView != null) {
                                lastNum = specialList.getLastVisiblePosition();
                                Log.i("@@@", lastNum + "");
                                View lastView = specialList.getChildAt(lastNum);
                                if (lastView == null) {
                                    homeToTop.setVisibility(View.VISIBLE);
                                }
                            } else {
                                View lastView = specialList.getChildAt(lastNum);
                                if (lastView == null) {
                                    homeToTop.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            homeToTop.setVisibility(View.GONE);
                        }
                        // Runs last and wins: whenever the header row is first visible, the button
                        // is hidden whatever was set above.
                        if (specialList.getFirstVisiblePosition() == 0) {
                            homeToTop.setVisibility(View.GONE);
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        scrollFlag = true;
                        break;
                    case SCROLL_STATE_FLING:
                        scrollFlag = false;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollFlag) {
                    // Acts only once the list's bottom edge reaches the screen height. A larger
                    // first position than before shows the button and a smaller one hides it, e.g.
                    // 3 after 2 shows it, 1 after 2 hides it.
                    if (ActivityUtils.getScreenViewBottomHeight(specialList) >= activityUtils.getScreenHeight()) {
                        if (firstVisibleItem > lastVisibleItemPosition) {
                            homeToTop.setVisibility(View.VISIBLE);
                        } else if (firstVisibleItem < lastVisibleItemPosition) {
                            homeToTop.setVisibility(View.GONE);
                        } else {
                            // Same position: return so lastVisibleItemPosition is left as it was.
                            return;
                        }
                        lastVisibleItemPosition = firstVisibleItem;
                    }
                }
            }
        });
        // First load; the two click listeners below repeat this call from the error and empty
        // states.
        mPresenter.getMiddle(mBean.getId());

        specialLayout.setStateClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specialLayout.showLoading();
                mPresenter.getMiddle(mBean.getId());
            }
        });

        specialLayout.setEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                specialLayout.showLoading();
                mPresenter.getMiddle(mBean.getId());
            }
        });

        specialFresh.setRefreshHandler(new RefreshHandler() {
            @Override
            public void onRefresh(QRefreshLayout refresh) {
                // Header and mSections are cleared before refetching because setMid adds the
                // header again and appends ids to mSections.
                if (mHeader!=null){
                    specialList.removeHeaderView(mHeader);
                }
                mSections = "";
                mPresenter.getMiddle(mBean.getId());
            }

            @Override
            public void onLoadMore(QRefreshLayout refresh) {
            }
        });

        // One banner page, the topic's own cover, with looping turned off.
        picList.add(mBean);
        specialBanner.setPages(new SimpleHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolderView();
            }
        }, picList)
                .setBannerBackground(R.color.Transparent)
                .hideBannerTitle(true)
                .setCanLoop(false)
                .hideBannerTitle(true)
                .setPageIndicator(new int[]{R.drawable.home_column_point_unfocused, R.drawable.home_column_point_focused}, null)
                .setPageIndicatorAlign(SimpleBannerView.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

    }

    @Override
    public void setPresenter(SpecialContract.SpecialPresenter presenter) {

    }


    @Override
    public void setMid(List<TownBean> beanList) {
        // Stops the pull spinner for a refresh and for the first load alike.
        specialFresh.refreshComplete();
        // Joins ids with commas and no trailing comma: ids 12, 15, 20 become "12,15,20", appended
        // to what mSections already holds.
        for (int i = 0; i < beanList.size(); i++) {
            if (i == beanList.size() - 1) {
                mSections = mSections + beanList.get(i).getId();
            } else {
                mSections = mSections + beanList.get(i).getId() + ",";
            }
        }
        titleList = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            titleList.add(beanList.get(i).getName());
        }

        // Each tag is inflated from item_special_grid without being attached, and its text is
        // taken from titleList at that position.
        specialFlowLayout.setAdapter(new TagAdapter<String>(titleList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_special_grid, specialFlowLayout, false);
                tv.setText(titleList.get(position));
                return tv;
            }
        });

        specialFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The header takes list position 0, so tag n selects list position n + 1.
                specialList.setSelection(position + 1);
                return true;
            }
        });
        Log.i("@@@专题顶部", mSections);
        specialList.addHeaderView(mHeader);
        // Second step: one request for the news of all sub-sections, using the joined ids.
        mPresenter.getBottom(mSections);
    }

    @Override
    public void setMidError(String msg) {
        specialFresh.refreshComplete();
        // "0" is the empty-result code and shows the empty view with a refresh hint. Any other
        // text is shown as an error state whose click retries.
        if (msg.equalsIgnoreCase("0")) {
            specialLayout.showEmpty("暂无任何内容，点击刷新试试看！");
        } else {
            specialLayout.showState(msg);
        }
    }

    @Override
    public void setBottom(List<SpecialBean> beanList) {
        // Adapter gets both the news and the section titles before it is notified.
        specialLayout.showContent();
        mAdapter.setmList(beanList);
        mAdapter.setTitleList(titleList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setBottomError(String msg) {
        // Content is shown even on failure so the header built in setMid stays visible; the error
        // goes to a toast instead.
        specialLayout.showContent();
        if (msg.equalsIgnoreCase("0")) {
            showToast("暂无内容,下拉刷新看看！");
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showMessage(String msg) {
    }

    /**
     * Banner page: createView makes one ImageView per holder and UpdateUI fills it.
     */
    class BannerImageHolderView implements SimpleHolder<TownBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, TownBean data) {
            // Loads the bean's logo into the page, using the same image as placeholder and as
            // error image.
            Glide.with(context.getApplicationContext()).load(data.getLogo()).error(R.drawable.adv_big_no_image).placeholder(R.drawable.adv_big_no_image).into(imageView);
        }
    }
}
