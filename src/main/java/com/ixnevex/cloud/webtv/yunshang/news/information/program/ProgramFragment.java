/*
 * Shows one program category as two grids: its sections, and news items drawn from those sections.
 * Loading starts lazily, the first time the fragment is both visible and has bound views. The
 * fragment serves as the ProgramView for ProgramPresenter. It asks for sections by category id and
 * name, and the sections that come back in showSections are joined into an id string used to ask
 * for news. The two grid adapters read the sections and newsList fields, which are refilled in
 * place. A tap on a section routes to "newslist"; a tap on a news item is converted into a
 * GlobalNewsBean and handed to NewsNavigator.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.base.navigation.NewsNavigator;
import com.ixnevex.cloud.webtv.pengzhou.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;
import com.ixnevex.cloud.webtv.yunshang.news.information.program.view.ProgramView;
import com.ixnevex.cloud.webtv.pengzhou.utils.GridUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.RoundedCornersTransform;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyGridView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProgramFragment extends BaseFragment implements ProgramView {

    @BindView(R.id.section_gv)
    MyGridView sectionGv;
    @BindView(R.id.news_gv)
    MyGridView newsGv;
    @BindView(R.id.news_layout)
    LinearLayout newsLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Set when the first load starts. After that, visibility changes no longer trigger a load, and
     * reloads come only from the refresh and retry listeners.
     */
    private boolean loaded;
    private String categoryName;
    private String categoryId;
    /**
     * Inflated once and reused, so a recreated fragment view gets the same tree, bindings and
     * presenter back without loading again.
     */
    private View rootView;
    /**
     * True once views are bound and the presenter exists; loadIfVisible needs both before it
     * touches either.
     */
    private boolean viewCreated;

    private ProgramPresenter presenter;

    /**
     * Both lists are given to the grid adapters in initAdapters, so later updates must change them
     * in place rather than replace them.
     */
    private List<SectionBean> sections;
    private List<NewsBean> newsList;

    private RequestOptions imageOptions;

    /**
     * Comma-joined ids of the current sections, rebuilt by showSections and passed to loadNews.
     */
    private String sectionIds;

    /**
     * The category id and name are kept in fields and passed to every later loadSections call.
     */
    public static ProgramFragment newInstance(String categoryId, String categoryName) {
        ProgramFragment contentFragment = new ProgramFragment();
        contentFragment.setCategoryId(categoryId);
        contentFragment.setCategoryName(categoryName);
        return contentFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    private void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    private void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds and creates the presenter; later calls return the
        // cached view with its state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_program, null);
            ButterKnife.bind(this, rootView);
            presenter = new ProgramPresenter(this);
            viewCreated = true;
            // Covers the case where the fragment was already visible when its view was created.
            loadIfVisible();
        }
        return rootView;
    }

    private void loadIfVisible() {
        // Visibility, bound views and no earlier load are all required. Example: a visible hint
        // before the view exists finds viewCreated false, so nothing runs; onCreateView then calls
        // this again and the load starts.
        if (getUserVisibleHint() && viewCreated && !loaded) {
            // The flag is set before any work, so later calls skip this block even while the first
            // request is still pending.
            loaded = true;
            initAdapters();
            bindListeners();
            presenter.loadSections(categoryId, categoryName);
        }
    }

    private void initAdapters() {
        // The mask stays in the loading state until one of the show methods switches it.
        loadMask.setStatus(LoadingLayout.Loading);

        sections = new ArrayList<>();
        newsList = new ArrayList<>();

        // A single options object is shared by both grids: the default cover is both placeholder
        // and error image, and covers get a RoundedCornersTransform of 4.
        imageOptions = new RequestOptions()
                .placeholder(R.drawable.cover_normal_default)
                .error(R.drawable.cover_normal_default)
                .priority(Priority.HIGH)
                .transform(new RoundedCornersTransform(4));

        // Pull-to-refresh only: load-more is off, and the content cannot be used while a refresh
        // runs.
        refresh.setRefreshHeader(new MaterialHeader(getActivity()));
        refresh.setEnableLoadmore(false);
        refresh.setDisableContentWhenRefresh(true);

        // Each reused row is filled with the section name and its cover, loaded through Glide with
        // the shared options.
        sectionGv.setAdapter(new CommonAdapter<SectionBean>(getActivity(), R.layout.item_program_section, sections) {
            @Override
            protected void convert(ViewHolder viewHolder, SectionBean bean, int position) {
                bindSection(viewHolder, bean, position);
            }

            protected void bindSection(ViewHolder viewHolder, SectionBean bean, int position) {
                TextView title = viewHolder.getView(R.id.title);
                ImageView cover = viewHolder.getView(R.id.cover);
                title.setText(bean.getSectionName());
                Glide.with(getActivity()).load(bean.getSectionCover()).apply(imageOptions).into(cover);
            }
        });


        // News rows show the item title and its logo as the cover.
        newsGv.setAdapter(new CommonAdapter<NewsBean>(getActivity(), R.layout.item_program_news, newsList) {
            @Override
            protected void convert(ViewHolder viewHolder, NewsBean bean, int position) {
                bindNews(viewHolder, bean, position);
            }

            protected void bindNews(ViewHolder viewHolder, NewsBean bean, int position) {
                TextView title = viewHolder.getView(R.id.title);
                ImageView cover = viewHolder.getView(R.id.cover);
                title.setText(bean.getTitle());
                Glide.with(getActivity()).load(bean.getLogo()).apply(imageOptions).into(cover);
            }
        });
        // Starts the page scrolled to the top.
        scrollview.scrollTo(0, 0);
    }

    private void bindListeners() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull asks for sections again, and news then reloads through showSections.
                presenter.loadSections(categoryId, categoryName);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // The retry text is reset before the new request.
                loadMask.setReloadButtonText("点击重试~~");
                presenter.loadSections(categoryId, categoryName);
            }
        });

        //选择节目列表
        sectionGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the sections list behind the adapter; the section id is passed
                // as a string extra.
                Router.build("newslist")
                        .with("title", sections.get(position).getSectionName())
                        .with("id", sections.get(position).getSectionId() + "")
                        .go(getContext());
            }
        });

        //点击新闻列表跳转
        newsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsBean bean = newsList.get(position);

                // isImage starts from whether the logo is a usable picture; the type "2" branch
                // overrides it.
                boolean isImage = StringUtils.isPictureSuccess(bean.getLogo());
                String newsType = bean.getType();
                String imageUrl1 = "";
                String imageUrl2 = "";
                String imageUrl3 = "";
                int style = 0;

                // 转换为跳转所需的新闻类型
                switch (newsType) {
                    // Source types map to navigator types. 1 stays 1 with its common style; 2
                    // stays 2 as a picture set; 3 becomes 9; 4 becomes 8; 5 becomes 3 with its
                    // video style; 8 becomes 5; 101 becomes 10; any other type becomes empty.
                    case "1":
                        style = bean.getCommonStyle();
                        newsType = "1";
                        break;
                    case "2":
                        // Up to three image URLs are copied in order. Example: two images set
                        // imageUrl1 and imageUrl2 and leave imageUrl3 empty. An empty image list
                        // marks the item as not a picture.
                        if (bean.getImagess().size() == 1) { //单图
                            isImage = true;
                            newsType = "2";
                            imageUrl1 = bean.getImagess().get(0).getImageUrlString();
                        } else if (bean.getImagess().size() == 2) { //双图
                            isImage = true;
                            newsType = "2";
                            imageUrl1 = bean.getImagess().get(0).getImageUrlString();
                            imageUrl2 = bean.getImagess().get(1).getImageUrlString();
                        } else if (bean.getImagess().size() >= 3) { //多图
                            isImage = true;
                            newsType = "2";
                            imageUrl1 = bean.getImagess().get(0).getImageUrlString();
                            imageUrl2 = bean.getImagess().get(1).getImageUrlString();
                            imageUrl3 = bean.getImagess().get(2).getImageUrlString();
                        } else {
                            isImage = false;
                        }
                        break;
                    case "3":
                        newsType = "9";
                        break;
                    case "4":
                        newsType = "8";
                        break;
                    case "5":
                        newsType = "3";
                        style = bean.getVideoStyle();
                        break;
                    case "8":
                        // The room id overwrites the ID on the bean in the list itself, so the
                        // GlobalNewsBean receives the room id.
                        bean.setID(bean.getRoomId());
                        newsType = "5";
                        break;
                    case "101":
                        newsType = "10";
                        break;
                    default:
                        newsType = "";
                        break;
                }
                // Arguments follow the constructor order: title, id, redirect URL, logo, style,
                // date, mapped type, hit count, source, catalog id, picture flag, three image URLs
                // and live type. An empty hit count becomes 0; otherwise the text is parsed as an
                // int.
                GlobalNewsBean globalNewsBean = new GlobalNewsBean
                        (
                                bean.getTitle(),
                                bean.getID(),
                                bean.getRedirectURL(),
                                bean.getLogo(),
                                style,
                                bean.getPublishDate(),
                                newsType,
                                StringUtils.isEmpty(bean.getHitCount()) ? 0 : Integer.parseInt(bean.getHitCount()),
                                bean.getSource(),
                                bean.getCatalogID(),
                                isImage,
                                imageUrl1,
                                imageUrl2,
                                imageUrl3,
                                bean.getLivetype()
                        );
                NewsNavigator.getInstance().openNews(globalNewsBean, getContext());
            }
        });
    }

    @Override
    public void showSections(List<SectionBean> sectionData) {
        // This and the empty, error and failure callbacks all end the refresh animation; showNews
        // and hideNewsList do not.
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        // Refilled in place because the adapter keeps this same list.
        sections.clear();
        sections.addAll(sectionData);
        ((BaseAdapter) sectionGv.getAdapter()).notifyDataSetChanged();
        int totalRow = 0;
        if (sections.size() <= 0) {
            if (sections.size() % 2 == 0) {
                totalRow = sections.size() / 2;
            } else {
                totalRow = (sections.size() / 2) + 1;
            }
        }
        GridUtils.setGridViewHeight(2, sectionGv, 40 * totalRow);
        // Reset so ids from an earlier load never carry over.
        sectionIds = null;
        // Joins the ids with commas. Example: sections 5, 7 and 9 give "5,7,9", while a single
        // section 5 gives "5," with a trailing comma.
        for (int i = 0; i < sections.size(); i++) {
            if (sections.size() == 1) {
                sectionIds = sections.get(i).getSectionId() + ",";
                continue;
            }
            if (i == 0) {
                sectionIds = String.valueOf(sections.get(i).getSectionId());
                continue;
            }
            sectionIds += "," + sections.get(i).getSectionId();
        }

        // With no sections there are no ids, so the news block is hidden.
        if (StringUtils.isNotEmpty(sectionIds)) {
            presenter.loadNews(sectionIds);
        } else {
            newsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNews(List<NewsBean> newsData) {
        // The grid's data changes here and its adapter is notified.
        newsLayout.setVisibility(View.VISIBLE);
        newsList.clear();
        newsList.addAll(newsData);
        ((BaseAdapter) newsGv.getAdapter()).notifyDataSetChanged();

        int totalRow = 0;
        if (newsList.size() <= 0) {
            if (newsList.size() % 2 == 0) {
                totalRow = newsList.size() / 2;
            } else {
                totalRow = (newsList.size() / 2) + 1;
            }
        }
        GridUtils.setGridViewHeight(2, newsGv, 40 * totalRow);

    }

    @Override
    public void hideNewsList() {
        // Hides the news block while the section grid stays shown.
        newsLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty(String emptyMsg) {
        refresh.finishRefresh();
        // The empty text is set before the status switch so the empty page shows the new message.
        // The retry text is set after it.
        loadMask.setEmptyText(emptyMsg);
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showError(String error) {
        refresh.finishRefresh();
        // Error state: sets the message, switches the mask to Error, then sets the retry text.
        loadMask.setErrorText(error);
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showFailure(String failureMsg) {
        refresh.finishRefresh();
        // Failure state: sets the message, switches the mask to No_Network, then sets the retry
        // text.
        loadMask.setNoNetworkText(failureMsg);
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page "节目" is reported as started to both StatService and MobclickAgent; onPause ends
        // it under the same name.
        StatService.onResume(getActivity());
        StatService.onPageStart(getActivity(), "节目");
        MobclickAgent.onPageStart("节目");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so each page start is matched by an end with an identical name.
        StatService.onPause(getActivity());
        StatService.onPageEnd(getActivity(), "节目");
        MobclickAgent.onPageEnd("节目");
        MobclickAgent.onPause(getActivity());
    }
}
