/*
 * Shows the circle moment feed as a paged, multi-type list, loading it once the fragment is both
 * visible and bound. Paging keys on lastId: "0" asks for the first page, and each loaded page
 * stores its last item's id for the next load-more. EventBus events drive list changes: they open
 * the comment bar for a chosen item, sync likes, remove or prepend items, and reload after login.
 * A comment goes through three steps. commentMessage stores the target bean, its list index and
 * the reply index. sendMessage reads them, and commentSuccess adds the new comment to that bean's
 * preview.
 */
package com.ixnevex.cloud.webtv.pengzhou.circle.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chenenyu.router.Router;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.pengzhou.circle.CircleHomeFragment;
import com.ixnevex.cloud.webtv.pengzhou.circle.itemview.ItemPictureView;
import com.ixnevex.cloud.webtv.pengzhou.circle.itemview.ItemTextView;
import com.ixnevex.cloud.webtv.pengzhou.circle.itemview.ItemVideoView;
import com.ixnevex.cloud.webtv.pengzhou.config.MyConfig;
import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.LoginUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.RouterManager;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.dialog.LoadingDialog;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.BusFactory;
import com.ixnevex.cloud.webtv.pengzhou.utils.eventbus.Event;
import com.ixnevex.cloud.webtv.pengzhou.view.EditBar;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleMomentFragment extends BaseFragment implements CircleMomentContract.CircleMomentView{
    private View view;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private MultiItemTypeAdapter mAdapter;
    private List<CircleHomeBean> mDataList;
    /**
     * "0" is the first-page marker. Refresh, reload, login and view destruction reset it, and
     * setContent overwrites it with the last loaded item's id.
     */
    private String lastId="0";
    private CircleMomentPresenter mPresenter;
    @BindView(R.id.editbar)
    EditBar editbar;
    /**
     * A value of -1 means the comment goes to the topic itself. Otherwise it is the index, in
     * mBean's post list, of the comment being replied to.
     */
    private int uPos;
    private CircleHomeBean mBean;
    /**
     * Both are captured when a comment is sent and reused in commentSuccess to build the local
     * copy of that comment.
     */
    private String content,date;
    private LoadingDialog.Builder builder;
    private CircleHomeFragment homeFragment;
    /**
     * Index of mBean in mDataList, so commentSuccess can put the updated bean back in place.
     */
    private int postion;
    /**
     * mIsInited stops a second first load, and mIsPrepared marks that views are bound.
     * onDestroyView clears both, so a recreated view loads again.
     */
    private boolean mIsInited;
    private boolean mIsPrepared;

    public void setHomeFragment(CircleHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_circle_moment,null);
        ButterKnife.bind(this,view);
        // Set only after ButterKnife binding, so lazyLoad cannot reach views that are still null
        // when setUserVisibleHint fires before the view exists.
        mIsPrepared = true;
        return view;
    }

    public static CircleMomentFragment newInstance(CircleHomeFragment homeFragment){
        CircleMomentFragment fragment=new CircleMomentFragment();
        // The parent is held in a field, not in the arguments, so a fragment recreated by the
        // system has a null homeFragment until it is looked up from the parent fragment.
        fragment.setHomeFragment(homeFragment);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView must run before setListener, because setListener attaches to mAdapter, which
        // initView creates. lazyLoad runs last, because it needs the presenter.
        super.onActivityCreated(savedInstanceState);
        mPresenter=new CircleMomentPresenter(this);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        BusFactory.getBus().register(this);//EventBus订阅者注册
        initView();
        setListener();
        lazyLoad();
    }

    /**
     * Loads once, only when all three hold: visible to the user, view bound, and not yet loaded. A
     * hint arriving before binding is therefore picked up later by the call in onActivityCreated.
     */
    public void lazyLoad(){
        if (getUserVisibleHint() && mIsPrepared && !mIsInited) {
            loadData();
        }
    }

    private void loadData(){
        // Set before the request is sent, so a further visibility change during the load does not
        // start a second request.
        mIsInited = true;
        Log.e("loadData","loadData");
        mPresenter.getContent(MyConfig.userName,lastId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            lazyLoad();
        }else{
            GSYVideoPlayer.releaseAllVideos();
        }
        //可见状态变化时隐藏编辑栏
        if (editbar!=null&&editbar.getVisibility()==View.VISIBLE){
            editbar.clearContent();
            editbar.setVisibility(View.GONE);
        }
    }

    private void initView(){
        loadMask.setStatus(LoadingLayout.Loading);
        /**
         * 实例化builder
         */
        builder = new LoadingDialog.Builder(getActivity());
        builder.setTitle("提交中...");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(true);
        mDataList=new ArrayList<>();
        editbar.hideUtils(true);
        editbar.initEditState();
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setEnableLoadmore(true);
        //配置管理器、添加分隔线
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recycleview_divider));
        recyclerView.addItemDecoration(divider);
        //配置适配器
        mAdapter=new MultiItemTypeAdapter<CircleHomeBean>(getContext(),mDataList);
        //添加不同的ViewHolder实现
        mAdapter.addItemViewDelegate(new ItemPictureView(getContext()));//添加图文
        mAdapter.addItemViewDelegate(new ItemTextView(getContext()));//添加文本
        mAdapter.addItemViewDelegate(new ItemVideoView(getContext()));//添加视频
        recyclerView.setAdapter(mAdapter);
    }

    private void setListener(){
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            // Retries from the first page, so the list is replaced rather than extended.
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                lastId="0";
                mPresenter.getContent(MyConfig.userName, lastId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The parent is told to refresh as well when it is known.
                if (homeFragment == null && getParentFragment() instanceof CircleHomeFragment) {
                    homeFragment = (CircleHomeFragment) getParentFragment();
                }
                if (homeFragment != null) {
                    homeFragment.doRefresh();//回调到父fragment刷新
                }
                lastId="0";
                mPresenter.getContent(MyConfig.userName,lastId);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getContent(MyConfig.userName,lastId);
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Posts added locally are not opened in the detail screen. Server posts pass their
                // numeric id to the route as a string.
                if (!mDataList.get(position).isLocal) {
                    Router.build("circle_detail").with("id", mDataList.get(position).getId() + "").go(getContext());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        //编辑和评论文本条相关点击事件
        editbar.setClickInterface(new EditBar.ClickInterface() {
            @Override
            public void sendMessage() {
                // Without a valid token nothing is sent, and the user is sent to the login route
                // instead.
                if (LoginUtils.isTokenValid(getContext())) {
                    content = editbar.getContent();
                    if (StringUtils.isNotEmpty(content)) {
                        String dstUsername;
                        // A topic comment gets an empty target username. A reply targets the
                        // author of the chosen comment in mBean.
                        if (uPos == -1) {
                            dstUsername = "";
                        } else {
                            dstUsername=mBean.getPostList().get(uPos).getUser().getUsername();
                        }
                        // The dialog stays up until commentSuccess or commentError dismisses it.
                        builder.show();
                        date = DateUtils.getCurrentTime();
                        mPresenter.sendComment(mBean.getId() + "", content, dstUsername);
                    } else {
                        Toasty.warning(getContext(), "评论不能为空！").show();
                    }
                } else {
                    Toasty.warning(getContext(), "尚未登录或登录已失效！").show();
                    RouterManager.router("login_normal", CircleMomentFragment.this);
                }
            }
            @Override
            public void doShare() {

            }
            @Override
            public void collection(ImageView img) {

            }
            @Override
            public void toComment() {

            }
            @Override
            public void toEdit(EditText editText) {

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滚动过程中为了隐藏键盘
                if (dy>20){
                    editbar.clearContent();
                    editbar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setContent(List<CircleHomeBean> beanList,boolean isMore) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishLoadmore();
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        lastId=beanList.get(beanList.size()-1).getId()+"";
        if (isMore){
            mDataList.addAll(beanList);
        }else{
            mDataList.clear();
            // On a first page, each locally stored post whose id is not in the server page is
            // inserted at the front of beanList. For example, local [A, B] and server [X, Y] give
            // [B, A, X, Y], since the posts are inserted one by one at index 0 in list order.
            if (Hawk.contains("circle_local")){
                List<CircleHomeBean> localList= Hawk.get("circle_local");
                for (int i = 0; i < localList.size(); i++) {
                    boolean b=false;
                    for (int j = 0; j < beanList.size(); j++) {
                        if (localList.get(i).getId()==beanList.get(j).getId()){
                            b=true;
                        }
                    }
                    if (!b){beanList.add(0,localList.get(i));}
                }
                mDataList.addAll(beanList);
            }else{
                mDataList.addAll(beanList);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNetError(String msg) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void setError(String msg) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setErrorText(msg);
        loadMask.setStatus(LoadingLayout.Error);
    }

    @Override
    public void setEmpty(String msg) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadmore();
        loadMask.setEmptyText(msg);
        loadMask.setStatus(LoadingLayout.Empty);
    }

    @Override
    public void setLog(String msg) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Log.i("info",msg);
    }

    @Override
    public void showMessage(String msg) {
        loadMask.setReloadButtonText("点击重试~~");
        refresh.finishRefresh();
        refresh.finishLoadmore();
        Toasty.error(getContext(),msg).show();
    }

    @Override
    public void commentSuccess(int postId, String msg, int type) {
        Toasty.success(getContext(),msg).show();
        builder.dismiss();
        CircleHomeBean.PostList postBean;
        if (type == 0) {
            postBean = new CircleHomeBean.PostList(date, postId,  1, content,
                    new CircleHomeBean.User(MyConfig.nickName, MyConfig.headicon, MyConfig.userName,false), mBean.getUser());
        } else {
            postBean = new CircleHomeBean.PostList(date, postId,  2, content,
                    new CircleHomeBean.User(MyConfig.nickName, MyConfig.headicon, MyConfig.userName,false), mBean.getPostList().get(uPos).getUser());
        }
        // Keeps the preview at most at its previous size once it has 4 or more. For example, with
        // 4 items the new one is added in front, giving 5, and then the last item is
        // removed, leaving 4.
        if (mBean.getPostList()!=null&&mBean.getPostList().size() >= 4) {
            mBean.getPostList().add(0, postBean);
            mBean.getPostList().remove(mBean.getPostList().size() - 1);
        } else if (mBean.getPostList() == null) {
            List<CircleHomeBean.PostList> beanList = new ArrayList<>();
            beanList.add(postBean);
            mBean.setPostList(beanList);
        } else {
            mBean.getPostList().add(0, postBean);
        }
        // The total comment count always goes up by one, even when the preview list drops an item
        // to keep its size.
        mBean.setPostCount(mBean.getPostCount()+1);
        // Writes the bean back at the index recorded by commentMessage.
        mDataList.set(postion,mBean);
        mAdapter.notifyDataSetChanged();
        editbar.clearContent();
        editbar.setVisibility(View.GONE);
    }

    @Override
    public void commentError(String msg) {
        builder.dismiss();
        Toasty.error(getContext(),msg).show();
    }

    //接受eventbus传过来的数据，主线程回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent data){
        // Opens the comment bar and records which bean, list index and reply index the next
        // sendMessage uses. A negative uPos gets the plain comment hint. Otherwise the hint names
        // the user being replied to.
        if (data!=null){
            editbar.setVisibility(View.VISIBLE);
            mBean=data.getBean();
            postion=data.getPostion();
            uPos=data.getuPos();
            if (uPos<0) {
                editbar.getmContent().setHint("评论");
            } else {
                editbar.getmContent().setHint("回复:" + mBean.getPostList().get(uPos).getUser().getNickName());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent data){
        if (data!=null){
            // Updates every item with a matching id. Type 1 marks it liked and adds one; any other
            // type unlikes it and subtracts one.
            int topicId = data.getTopicId();
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getId()==topicId){
                    if (data.getType()==1){
                        mDataList.get(i).setLove(true);
                        mDataList.get(i).setLoveCount(mDataList.get(i).getLoveCount()+1);
                    }else{
                        mDataList.get(i).setLove(false);
                        mDataList.get(i).setLoveCount(mDataList.get(i).getLoveCount()-1);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage data){
        if (data!=null){
            // After a login message the feed reloads from the first page.
            lastId="0";
            mPresenter.getContent(MyConfig.userName,lastId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backToTop(Event.backToTopEvent data){
        if (data!=null){
            // Only type 1 scrolls the list to the top.
            if (data.getType()==1){
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh data){
        if (data!=null){
            if (mDataList!=null){
                for (int i = 0; i < mDataList.size(); i++) {
                    // Drops the item whose id matches the event's topic id and redraws the list.
                    if (mDataList.get(i).getId()==data.getTopicId()){
                        mDataList.remove(i);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    //在列表顶部插入本地动态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void circleLocalAdd(Event.circleLocalAdd data){
        if (data!=null){
            // The new item goes in front of the server items.
            mDataList.add(0,data.getBean());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsPrepared = false;
        mIsInited = false;
        // Resetting lastId and both flags makes a recreated view start again from the first page.
        lastId = "0";
        BusFactory.getBus().unregister(this);//Eventbus注销
    }
}
