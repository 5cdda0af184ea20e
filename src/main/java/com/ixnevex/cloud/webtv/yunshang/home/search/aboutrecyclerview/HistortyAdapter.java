/*
 * Shows a list of search-history strings in a RecyclerView and passes each tap on a row to a
 * listener as a delete request carrying that row's current position. A tap removes nothing by
 * itself; the listener decides what happens. removeItem drops an entry from the backing list and
 * animates its removal, and the swipe callback uses it too. The list given to the constructor is
 * held, not copied, so changes made to it from outside need their own notify calls.
 */
package com.ixnevex.cloud.webtv.yunshang.home.search.aboutrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;

import java.util.List;

public class HistortyAdapter extends RecyclerView.Adapter<HistortyAdapter.HistoryViewHolder> {

    private List<String> items;
    private OnItemDeleteListener deleteListener;

    public HistortyAdapter(List<String> items) {
        this.items = items;
    }

    /**
     * The position must be inside the list; removing the entry first and then notifying keeps the
     * data and the view in step.
     */
    public void removeItem(int positon) {
        items.remove(positon);
        notifyItemRemoved(positon);
    }

    public void setDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, final int position) {
        holder.textView.setText(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live position at click time, because the position captured at bind
                // time goes stale once earlier rows are removed; NO_POSITION means the row is
                // already leaving the list.
                int current = holder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                deleteListener.onItemDelete(current);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private View itemView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.search_history_item_text);
            this.itemView = itemView;
        }
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

}
