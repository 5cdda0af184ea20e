/*
 * Shows the program sections of one menu as a grid of covers and, below them, a grid of hot news
 * drawn from all those sections. onCreate reads menuId, title and type from the intent, builds the
 * views and asks the presenter for the sections. When the sections arrive, setSection joins their
 * ids and starts the hot-news request, so news always loads after sections. Pull-to-refresh and
 * the retry button both restart from the section request. The loading mask covers the page until
 * sections arrive or an empty, error or no-network state replaces it.
 */
package com.ixnevex.cloud.webtv.pengzhou.news.information.program;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;
import com.ixnevex.cloud.webtv.pengzhou.base.itemview.ItemSkipUtils;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.ListViewUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.glideUtil.GlideRoundTransform;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyGridView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route("program")
public class ProgramActivity extends BaseActivity implements ProgramContract.ProgramView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.section_gv)
    MyGridView sectionGv;
    @BindView(R.id.news_gv)
    MyGridView newsGv;
    @BindView(R.id.news_layout)
    LinearLayout newsLayout;

    /**
     * The section grid's adapter holds this same list instance. setSection refills it in place, so
     * the adapter and the click handler always read the same data.
     */
    private List<SectionBean> sectionBeanList; // 栏目数据
    private List<NewsBean> newsBeanList; // 新闻数据
    // 栏目ID
    private String sections;
    /**
     * menuId and type come from the intent and are reused on every refresh and retry.
     */
    private String menuId;
    private String mTitle;
    private String type;
    private ProgramPresenter mPresenter;
    /**
     * Shared image options for both grids: the default cover while loading or on failure, high
     * priority, and a rounded transform with value 4.
     */
    private RequestOptions options;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program);
        // 修改状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window win = getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.setStatusBarColor(0xffffffff);
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Binding must come after setContentView and before initView, because initView and the
        // listeners use the bound views.
        ButterKnife.bind(this);
        mPresenter = new ProgramPresenter(this);
        menuId = getIntent().getStringExtra("menuId");
        mTitle = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        // The lists and adapters are created before the first request, so the callbacks have lists
        // to fill.
        initView();
        setListener();
        mPresenter.getSection(menuId, type);
    }

    private void initView() {
        loadMask.setStatus(LoadingLayout.Loading);
        sectionBeanList = new ArrayList<>();
        newsBeanList = new ArrayList<>();
        // Without a title extra, the header falls back to the default label.
        if (mTitle == null) {
            title.setText("节目");
        } else {
            title.setText(mTitle);
        }
        options = new RequestOptions().
                placeholder(R.drawable.cover_normal_default).
                error(R.drawable.cover_normal_default).
                priority(Priority.HIGH).
                optionalTransform(new GlideRoundTransform(4));

        refresh.setRefreshHeader(new MaterialHeader(this));
        // The page has no paging, so only pull-down refresh is enabled, and the content ignores
        // touches while a refresh runs.
        refresh.setEnableLoadmore(false);
        refresh.setDisableContentWhenRefresh(true);

        sectionGv.setAdapter(new CommonAdapter<SectionBean>(this, R.layout.item_program_section, sectionBeanList) {
            @Override
            protected void convert(ViewHolder viewHolder, SectionBean item, int position) {
                TextView title = viewHolder.getView(R.id.title);
                ImageView cover = viewHolder.getView(R.id.cover);
                title.setText(item.getSectionName());
                Glide.with(ProgramActivity.this)
                        .load(item.getSectionCover())
                        .apply(options)
                        .into(cover);
            }
        });
        newsGv.setAdapter(new CommonAdapter<NewsBean>(this, R.layout.item_program_news, newsBeanList) {
            @Override
            protected void convert(ViewHolder viewHolder, NewsBean item, int position) {
                TextView title = viewHolder.getView(R.id.title);
                ImageView cover = viewHolder.getView(R.id.cover);
                title.setText(item.getTitle());
                Glide.with(ProgramActivity.this)
                        .load(item.getLogo())
                        .apply(options)
                        .into(cover);
            }
        });

        scrollview.scrollTo(0, 0);
    }

    private void setListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads the sections, which in turn reloads the hot news.
                mPresenter.getSection(menuId, type);
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("点击重试~~");
                mPresenter.getSection(menuId, type);
            }
        });
        sectionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the news list for the tapped section and passes its numeric id as a
                // string.
                Router.build("newslist")
                        .with("title", sectionBeanList.get(position).getSectionName())
                        .with("id", sectionBeanList.get(position).getSectionId() + "")
                        .go(ProgramActivity.this);
            }
        });
        newsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Translates the item's server type into the type code that GlobalNewsBean
                // expects, then hands the bean to ItemSkipUtils. For example, type "5" becomes "3"
                // with the video style, and "3" becomes "9". A type not listed keeps an empty type
                // and style 0.
                NewsBean bean = newsBeanList.get(position);
                int style = 0;
                String type = "";
                String pOne = "";
                String pTwo = "";
                String pThree = "";
                // hasPicture starts from the logo check and is forced to true for picture sets
                // below.
                boolean hasPicture = StringUtils.isPictureSuccess(bean.getLogo());
                switch (bean.getType()) {
                    case "1":
                        type = "1";
                        style = bean.getCommonStyle();
                        break;
                    case "2":
                        type = "2";
                        // A picture set passes up to three image URLs. One image fills pOne, two
                        // fill pOne and pTwo, and otherwise the first three are used, so a fourth
                        // image is never passed on.
                        if (bean.getImagess().size() == 1) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() == 2) {
                            pOne = bean.getImagess().get(0).getImageUrlString();
                            pTwo = bean.getImagess().get(1).getImageUrlString();
                            hasPicture = true;
                        } else if (bean.getImagess().size() >= 3) {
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
                    case "8": // 直播
                        // Live items are opened by room, so the room id replaces the bean's ID
                        // before the values are copied out.
                        bean.setID(bean.getRoomId());
                        type = "5";
                        break;
                    case "101":
                        type = "10";
                        break;
                }
                // An empty hit count is passed as 0.
                ItemSkipUtils.getInstance().itemSkip(new GlobalNewsBean(bean.getTitle(), bean.getID(), bean.getRedirectURL(),
                        bean.getLogo(), style, bean.getPublishDate(), type,
                        StringUtils.isEmpty(bean.getHitCount()) ? 0 : Integer.parseInt(bean.getHitCount()),
                        bean.getSource(), bean.getCatalogID(), hasPicture, pOne, pTwo, pThree, bean.getLivetype()), ProgramActivity.this);
            }
        });
    }

    @Override
    public void setSection(List<SectionBean> beanList) {
        // Stops the refresh spinner and lifts the mask before refilling the list in place.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        sectionBeanList.clear();
        sectionBeanList.addAll(beanList);
        ((CommonAdapter) sectionGv.getAdapter()).notifyDataSetChanged();

        int size = 0;
        if (sectionBeanList.size() > 0) {
            size = 0;
        } else {
            if (sectionBeanList.size() % 2 == 0) {
                size = sectionBeanList.size() / 2;
            } else {
                size = sectionBeanList.size() / 2 + 1;
            }
        }
        ListViewUtils.calGridViewWidthAndHeigh(2, sectionGv, size * 40);

        // Joins the ids. With several sections, 3, 5 and 9 become "3,5,9". A single section 7
        // becomes "7," with a trailing comma.
        for (int i = 0; i < sectionBeanList.size(); i++) {
            if (sectionBeanList.size() == 1) {
                sections = sectionBeanList.get(i).getSectionId() + ",";
            } else {
                if (i == 0) {
                    sections = String.valueOf(sectionBeanList.get(i).getSectionId());
                } else {
                    sections = sections + "," + sectionBeanList.get(i).getSectionId();
                }
            }
        }
        // Hot news is requested only when an id string was built. Otherwise the news block is
        // hidden.
        if (StringUtils.isNotEmpty(sections)) {
            mPresenter.getHotNews(sections);
        } else {
            newsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNews(List<NewsBean> beanList) {
        // An earlier failure may have hidden the news block, so a success shows it again.
        newsLayout.setVisibility(View.VISIBLE);
        newsBeanList.clear();
        newsBeanList.addAll(beanList);
        ((CommonAdapter) newsGv.getAdapter()).notifyDataSetChanged();

        int size = 0;
        if (newsBeanList.size() > 0) {
            size = 0;
        } else {
            if (newsBeanList.size() % 2 == 0) {
                size = newsBeanList.size() / 2;
            } else {
                size = newsBeanList.size() / 2 + 1;
            }
        }
        ListViewUtils.calGridViewWidthAndHeigh(2, newsGv, size * 40);
    }

    @Override
    public void newsError() {
        // A failed or empty hot-news reply hides the whole news block, and the sections stay
        // visible.
        newsLayout.setVisibility(View.GONE);
    }

    @Override
    public void setEmpty(String msg) {
        // Each failure state stops the spinner, sets the mask text for that state and shows a
        // retry button that calls getSection again.
        refresh.finishRefresh();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setError(String msg) {
        refresh.finishRefresh();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void setNetError(String msg) {
        refresh.finishRefresh();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking for both analytics SDKs under one page name. Each start here is paired
        // with the matching end in onPause.
        StatService.onResume(this);
        StatService.onPageStart(this, "节目");
        MobclickAgent.onPageStart("节目");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.onPageEnd(this, "节目");
        MobclickAgent.onPageEnd("节目");
        MobclickAgent.onPause(this);
    }
}
