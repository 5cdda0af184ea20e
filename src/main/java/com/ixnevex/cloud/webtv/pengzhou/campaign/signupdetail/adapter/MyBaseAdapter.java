/*
 * Base for the sign-up form adapters: keeps a non-null item list and passes every getView call to
 * the subclass's getItemView, which builds the row.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the sign-up form adapters: holds the context and the item list, subclasses build each
 * row in getItemView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context mC;
    /**
     * Starts empty and is never null, so getCount works before any setList.
     */
    protected List<T> list = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        this.mC = context;
    }

    public void setList(List<T> list) {
        // A null argument becomes a new empty list; any other list is kept as given, not copied.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    /**
     * Receives the recycled view unchanged, so the subclass decides whether to reuse or inflate
     * it.
     */
    public abstract View getItemView(int position, View view, ViewGroup parent);
}
