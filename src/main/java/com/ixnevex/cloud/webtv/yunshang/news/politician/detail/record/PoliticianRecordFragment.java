/*
 * Shows a politician's record entries in a vertical list, fetched through RecordPresenter the
 * first time the tab is both visible and has its view. onCreateView and setUserVisibleHint both
 * call loadIfReady. The viewCreated and dataRequested flags make the fetch start exactly once,
 * whichever of the two happens last. The presenter answers through showRecords or showError, which
 * update the shared records list and the loadMask, and a retry on the mask asks again with the
 * same id.
 */
package com.ixnevex.cloud.webtv.yunshang.news.politician.detail.record;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianRecordBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.DateUtils;
import com.ixnevex.cloud.webtv.pengzhou.utils.NetWorkUtils;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PoliticianRecordFragment extends BaseFragment implements RecordContract.RecordView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.load_mask)
    LoadingLayout loadMask;
    private RecordPresenter presenter;
    private CommonAdapter adapter;
    /**
     * The adapter was built around this list object, so showRecords changes it in place rather
     * than assigning a new list.
     */
    private List<PoliticianRecordBean> records = new ArrayList<>();
    private static final String ARG_POLITICIAN_ID = "politicianId";
    /**
     * newInstance sets this before the fragment is shown. It is also kept in the fragment
     * arguments, so a recreated fragment reads it back from there.
     */
    private String politicianId;
    private boolean viewCreated;
    private boolean dataRequested;
    private View rootView;

    public void setPoliticianId(String politicianId) {
        this.politicianId = politicianId;
    }

    public static PoliticianRecordFragment newInstance(String politicianId) {
        PoliticianRecordFragment fragment = new PoliticianRecordFragment();
        fragment.setPoliticianId(politicianId);
        Bundle args = new Bundle();
        args.putString(ARG_POLITICIAN_ID, politicianId);
        fragment.setArguments(args);
        return fragment;
    }


    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is cached, so views, presenter and flags are set up once per fragment instance,
        // and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_politician_record, null);
            ButterKnife.bind(this, rootView);
            presenter = new RecordPresenter(this);
            if (politicianId == null && getArguments() != null) {
                politicianId = getArguments().getString(ARG_POLITICIAN_ID);
            }
            viewCreated = true;
            loadIfReady();
        }
        return rootView;
    }

    // 可见且视图已创建时才加载，只加载一次
    public void loadIfReady() {
        // setUserVisibleHint can arrive before onCreateView, while the bound views are still null,
        // so viewCreated holds the load back until they exist.
        if (getUserVisibleHint() && viewCreated && !dataRequested) {
            startLoad();
        }
    }

    private void startLoad() {
        // The flag is set before setup, so a visibility change during setup cannot start a second
        // load.
        dataRequested = true;
        setupRecycler();
        setupRetry();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfReady();
        }
    }

    private void setupRecycler() {
        loadMask.setStatus(LoadingLayout.Loading);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(adapter = new CommonAdapter<PoliticianRecordBean>(getContext(), R.layout.item_politician_record, records) {
            @Override
            protected void convert(ViewHolder holder, PoliticianRecordBean item, int position) {
                // Each row reads "<formatted taking time>，<description>", joined by a full-width
                // comma.
                holder.setText(R.id.content, DateUtils.formatDate(item.getTakingTime()) + "，" + item.getDescription());
            }
        });
        presenter.loadRecords(politicianId);
    }

    private void setupRetry() {
        // Retry reuses politicianId and leaves records untouched; the list changes only in
        // showRecords.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadRecords(politicianId);
            }
        });
    }

    @Override
    public void showRecords(List<PoliticianRecordBean> records) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Clearing before addAll replaces the whole list, so a retry after a success does not
        // duplicate rows, and an empty result leaves the list empty.
        this.records.clear();
        this.records.addAll(records);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        // Connectivity decides first: when offline, the network icon and fixed text are shown
        // whatever message the presenter sent.
        if (!NetWorkUtils.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // When online, a message containing "暂无" ("none yet") gets the empty-content icon and
            // any other message gets the error icon. The message itself is shown in both cases.
            if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);

            }
            loadMask.setErrorText(message);

        }
    }
}
