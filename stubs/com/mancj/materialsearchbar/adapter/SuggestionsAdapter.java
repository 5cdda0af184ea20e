/* Stand-in for the MaterialSearchBar library (not served): the list of last searches under the bar; each row shows a
   suggestion and a delete icon, and reports clicks on either by position. */
package com.mancj.materialsearchbar.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub is a ListView-style BaseAdapter over plain objects, unlike MaterialSearchBar, whose
 * SuggestionsAdapter is an abstract generic RecyclerView adapter that subclasses complete with
 * their own view holders.
 */
public class SuggestionsAdapter extends BaseAdapter {

    public interface OnItemViewClickListener {
        void OnItemClickListener(int position, View v);

        void OnItemDeleteListener(int position, View v);
    }

    private final List<Object> mSuggestions = new ArrayList<>();
    private OnItemViewClickListener mListener;

    public void setSuggestions(List<?> suggestions) {
        mSuggestions.clear();
        if (suggestions != null) {
            mSuggestions.addAll(suggestions);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mSuggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return mSuggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * density);
        row.setPadding(padding, 0, 0, 0);
        TextView text = new TextView(parent.getContext());
        text.setText(String.valueOf(mSuggestions.get(position)));
        text.setTextSize(15);
        text.setSingleLine(true);
        row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ImageView delete = new ImageView(parent.getContext());
        delete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) (44 * density);
        row.addView(delete, new LinearLayout.LayoutParams(size, size));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnItemClickListener(position, v);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnItemDeleteListener(position, v);
                }
            }
        });
        return row;
    }
}
