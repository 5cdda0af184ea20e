/* Grid of picked photos (paths or urls) with an add cell; each photo has a delete mark. Clicks go to the Delegate. */
package com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Lays the cells out in four columns. Every change of data removes and recreates all cells.
 */
public class BGASortableNinePhotoLayout extends GridLayout {
    /**
     * The add cell is shown only while fewer than 9 photos are held. setData does not trim a
     * longer list.
     */
    private static final int MAX = 9;
    /**
     * Holds the very list given to setData, and getData returns that same list. Changes made to it
     * from outside appear only at the next rebuild, which happens through setData or removeItem.
     */
    private ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(4);
        rebuild();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        // Null becomes a new empty list, so rebuild and getData never see null.
        data = photos == null ? new ArrayList<String>() : photos;
        rebuild();
    }

    public ArrayList<String> getData() {
        return data;
    }

    /**
     * Removes by index. An index outside 0..size-1 makes ArrayList throw IndexOutOfBoundsException
     * before any rebuild.
     */
    public void removeItem(int position) {
        data.remove(position);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        // Each cell is a fifth of the screen width. On a 1080 px wide screen that gives 216 px
        // squares, so four columns take 864 px.
        int size = getResources().getDisplayMetrics().widthPixels / 5;
        for (int i = 0; i < data.size(); i++) {
            // Each cell captures its own index. The index stays current because setData and
            // removeItem rebuild every cell with fresh positions.
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            ImageView photo = new ImageView(getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(data.get(i)).into(photo);
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delegate is read when the click happens, so a delegate set after the
                    // cells were built still receives clicks.
                    if (delegate != null) delegate.onNinePhotoClick(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                }
            });
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0x99000000);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is removed here. The delegate must change the data, for example
                    // through removeItem, for the grid to change.
                    if (delegate != null) delegate.onDeleteNinePhoto(BGASortableNinePhotoLayout.this, v, position, data.get(position), data);
                }
            });
            cell.addView(photo, new FrameLayout.LayoutParams(size, size));
            cell.addView(delete, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            addView(cell);
        }
        if (data.size() < MAX) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(30);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFE5E5E5);
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add cell reports data.size() as its position, which is the index a new
                    // photo would take.
                    if (delegate != null) delegate.onAddNinePhoto(BGASortableNinePhotoLayout.this, v, data.size(), data);
                }
            });
            addView(add, new LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        }
    }

    public interface Delegate {
        void onAddNinePhoto(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models);

        void onDeleteNinePhoto(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoClick(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoReordered(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models);
    }
}
