/*
 * Binds a flat list that mixes ExpandableGroup section headers and Item entries into a grid
 * RecyclerView. The view type of each position is the layout resource to inflate, chosen by
 * whether the entry is an ExpandableGroup. The holder keeps that type so binding can pick the
 * matching views. A span lookup installed on the supplied GridLayoutManager lets headers fill a
 * whole row. Item and header clicks go to the ExpandableListener, and toggling a header's button
 * reports the new state to the SectionCheckedListener.
 */
package com.ixnevex.cloud.webtv.yunshang.view.expandableView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.utils.transform.RoundedCornersTransform;

import java.util.ArrayList;

public class SectionedExpandableGridAdapter extends RecyclerView.Adapter<SectionedExpandableGridAdapter.ViewHolder> {
    /**
     * The layout ids double as view type values, so onCreateViewHolder inflates the view type
     * directly and onBindViewHolder switches on them.
     */
    private static final int sectionLayoutId = R.layout.layout_section;
    private static final int itemLayoutId = R.layout.layout_item;
    private final Context context;
    private final ExpandableListener itemClickListener;
    private final SectionCheckedListener sectionCheckListener;
    /**
     * Held by reference, not copied. Each entry is either an ExpandableGroup or, because every
     * other entry is cast to Item when bound, an Item.
     */
    private ArrayList<Object> items;

    public SectionedExpandableGridAdapter(Context context, ArrayList<Object> items,
                                          GridLayoutManager layoutManager,
                                          ExpandableListener itemClickListener,
                                          SectionCheckedListener sectionCheckListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.sectionCheckListener = sectionCheckListener;

        this.items = items;
        // A section header spans the whole row, an item takes a single cell
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A section header takes the full width reported by layoutManager.getSpanCount(), so each
                // section starts on a new row; items fill one cell each.
                return isSectionAt(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    /**
     * position must be within items. Any entry that is not an ExpandableGroup counts as an item.
     */
    private boolean isSectionAt(int position) {
        return items.get(position) instanceof ExpandableGroup;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the holder's view itself. parent is
        // still passed so the inflated layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // holder.viewType was fixed at creation from getItemViewType, and RecyclerView binds a
        // holder only to positions of the same type, so the casts below match the entry.
        switch (holder.viewType) {
            case itemLayoutId:
                final Item item = (Item) items.get(position);
                holder.itemText.setText(item.getName());
                // The listener is replaced on every bind, so a recycled holder reports the item it
                // now shows.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.itemClicked(item);
                    }
                });
                break;
            case sectionLayoutId:
                final ExpandableGroup section = (ExpandableGroup) items.get(position);
                holder.sectionTitle.setText(section.getData().getName());
                holder.sectionTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.itemClicked(section);
                    }
                });
                // The placeholder shows while loading, and the same drawable shows on failure.
                // Glide cancels the earlier request for coverImage, so a recycled holder does not
                // end up showing the previous section's logo.
                Glide.with(context).load(section.getData().getLogo())
                        .apply(new RequestOptions().error(R.drawable.cover_normal_default)
                                .placeholder(R.drawable.cover_normal_default)
                                .optionalTransform(new RoundedCornersTransform(4)))
                        .into(holder.coverImage);

                // The old listener is cleared before the state is set, so a recycled holder does not
                // report a change for its previous section; the new listener is set right
                // after.
                holder.expandToggle.setOnCheckedChangeListener(null);
                // The toggle is driven from section.checked, so a recycled header shows its own
                // section's state.
                holder.expandToggle.setChecked(section.checked);
                holder.expandToggle
                        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // This adapter never writes section.checked. The listener receives
                                // the section and the new state.
                                sectionCheckListener.onSectionStateChanged(section, isChecked);
                            }
                        });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionAt(position) ? sectionLayoutId : itemLayoutId;
    }

    /**
     * Holds only the views for its own type. The fields of the other type stay null.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {

        int viewType;
        View rootView;
        TextView itemText;

        TextView sectionTitle;
        ToggleButton expandToggle;

        ImageView coverImage;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            rootView = itemView;
            // Any type other than the item layout is treated as a section header.
            if (viewType == itemLayoutId) {
                itemText = (TextView) itemView.findViewById(R.id.text_item);
            } else {
                sectionTitle = (TextView) itemView.findViewById(R.id.title);
                expandToggle = (ToggleButton) itemView.findViewById(R.id.toggle);
                coverImage = (ImageView) itemView.findViewById(R.id.cover);
            }
        }
    }
}
