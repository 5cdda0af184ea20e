/*
 * Keeps the sections in insertion order, each with its cells, and flattens them into one list
 * shown by a SectionedExpandableGridAdapter on a GridLayoutManager. A section is followed by its
 * cells only while it is open. The grid adapter reports opening and closing through
 * onSectionStateChanged, which updates the section and flattens again. build must run after the
 * addGroup calls, because flatten notifies the adapter that build creates.
 */
package com.ixnevex.cloud.webtv.yunshang.view.expandableView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixnevex.cloud.webtv.pengzhou.entity.UnionBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an expandable grid in a RecyclerView: sections (unions) that open to show their cells.
 */
public class ExpandableAdapter implements SectionCheckedListener {
    private final Context context;
    private final RecyclerView recyclerView;
    private final ExpandableListener listener;
    private final int spanCount;
    /**
     * ExpandableGroup defines no equals or hashCode, so each addGroup call creates a new key.
     * Adding the same union twice therefore gives two sections.
     */
    private final Map<ExpandableGroup, ArrayList<Item>> groups = new LinkedHashMap<>();
    /**
     * This is the list handed to the grid adapter. flatten refills the same list in place and then
     * notifies the adapter.
     */
    private final ArrayList<Object> items = new ArrayList<>();
    private SectionedExpandableGridAdapter adapter;

    public ExpandableAdapter(Context context, RecyclerView recyclerView, ExpandableListener listener, int spanCount) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.spanCount = spanCount;
    }

    /**
     * Groups added after build appear only at the next flatten, that is, the next time a section
     * is opened or closed.
     */
    public void addGroup(UnionBean union, ArrayList<Item> children) {
        groups.put(new ExpandableGroup(union), children);
    }

    public void build() {
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SectionedExpandableGridAdapter(context, items, layoutManager, listener, this);
        recyclerView.setAdapter(adapter);
        flatten();
    }

    @Override
    public void onSectionStateChanged(ExpandableGroup group, boolean isOpen) {
        // A change that arrives while the RecyclerView is computing a layout is dropped, and the
        // section keeps its state, because RecyclerView rejects data-change notifications during
        // layout.
        if (!recyclerView.isComputingLayout()) {
            group.checked = isOpen;
            flatten();
        }
    }

    private void flatten() {
        items.clear();
        for (Map.Entry<ExpandableGroup, ArrayList<Item>> entry : groups.entrySet()) {
            // For example, sections A (open, two cells) and B (closed) flatten to [A, a1, a2, B].
            items.add(entry.getKey());
            if (entry.getKey().checked) {
                items.addAll(entry.getValue());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
