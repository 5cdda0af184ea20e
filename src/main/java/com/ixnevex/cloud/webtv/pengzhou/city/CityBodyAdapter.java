/*
 * Lists groups of city menu entries, each row showing a group title above a nested grid of that
 * group's items. The outer adapter holds the group list set by the caller, and for every bound row
 * builds an inner CityAdapter over the group's items. Groups of up to three items get three
 * columns with round-cornered icons, and larger groups get four columns with plain icons. A tap on
 * a grid cell reads the item back from that grid's adapter and opens either a link screen or a
 * news list. For entries whose name contains 打车, the link screen opens only once fine location
 * permission is granted.
 */
package com.ixnevex.cloud.webtv.pengzhou.city;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.CityBean;
import com.ixnevex.cloud.webtv.pengzhou.link.LinkActivity;
import com.ixnevex.cloud.webtv.pengzhou.program.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.pengzhou.utils.ImageLoader.GlideRoundTransform;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.ListViewUtil;

import java.util.List;

/**
 * 普通GridView的adapter
 */
public class CityBodyAdapter extends BaseAdapter {

    /**
     * Used for inflation, Glide and starting screens; checkGPSPermission casts it to Activity, so
     * it must be one whenever a permission request can happen.
     */
    private Context    context;
    private List<CityBean.MenuItems>           list;
    private List<CityBean.MenuItems.MenuItem> tlist;
    /**
     * column, tlist and cityAdapter are scratch values overwritten for each bound row, not per-row
     * storage; column keeps the last row's value when the list is null.
     */
    private int               column;
    private CityAdapter       cityAdapter;
    /**
     * Shared by every click handler; each click replaces both before starting a screen.
     */
    private Intent            intent;
    private Bundle            bundle;

    public CityBodyAdapter(Context context) {
        this.context = context;
    }

    public List<CityBean.MenuItems> getList() {
        return list;
    }

    /**
     * Replaces the reference only; the adapter does not notify itself, so the caller must trigger
     * a redraw.
     */
    public void setList(List<CityBean.MenuItems> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as a boxed Integer, not the group, and null for positions at
        // or past the count.
        return i >= getCount() ? null : i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHodler {
        TextView tv;
        GridView gv;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler vh;
        // Inflates once per new row and caches the title and grid views in the tag, so recycled
        // rows skip the view lookups.
        if (view == null) {
            vh = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.fragment_city_body, null);
            vh.tv = view.findViewById(R.id.item_city_title);
            vh.gv = view.findViewById(R.id.item_city_gv);
            view.setTag(vh);
        } else {
            vh = (ViewHodler) view.getTag();
        }

        if (list != null) {
            vh.tv.setText(list.get(i).getGroupName());
            tlist = list.get(i).getMenuItems();
            // Cleared first so a group with a null item list does not reuse the adapter built for
            // the previous row.
            cityAdapter = null;
            if (tlist != null) {
                // Example: 3 items give 3 columns and type 1 (rounded icons); 5 items give 4
                // columns and type 2 (plain icons).
                if (tlist.size() <= 3) {
                    column = 3;
                    vh.gv.setNumColumns(column);
                    cityAdapter = new CityAdapter(context, tlist, 1);
                } else {
                    column = 4;
                    vh.gv.setNumColumns(column);
                    cityAdapter = new CityAdapter(context, tlist, 2);
                }
            }
        }
        // A group without menu items gets no grid adapter, so its grid shows no items.
        vh.gv.setAdapter(cityAdapter);
        ListViewUtil.calGridViewWidthAndHeigh(column, vh.gv, 180);   //强制控制item的宽高

        // A new listener is attached on every bind, replacing the one set for the row's earlier
        // data.
        vh.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the list from the grid's current adapter, so the tapped item matches what
                // this grid shows even after the row is recycled.
                CityAdapter adapter = (CityAdapter) adapterView.getAdapter();
                List<CityBean.MenuItems.MenuItem> curList = adapter.getDataList();
                // Section id 0 marks a link entry, sent to LinkActivity under key "city"; any
                // other id opens NewsListActivity under key "itemcity".
                if (curList.get(i).getItemSectionId() == 0) {
                    if (curList.get(i).getItemName().indexOf("打车") != -1) {
                        // Without fine location permission the tap only triggers the permission
                        // request and opens nothing; the user must tap again after granting.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            intent = new Intent(context, LinkActivity.class);
                            bundle = new Bundle();
                            bundle.putSerializable("city", curList.get(i));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            checkGPSPermission();
                        }
                    } else {
                        intent = new Intent(context, LinkActivity.class);
                        bundle = new Bundle();
                        bundle.putSerializable("city", curList.get(i));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else {
                    intent = new Intent(context, NewsListActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("itemcity", curList.get(i));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    private void checkGPSPermission() {
        int hasLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            // Asks for fine and coarse location together with request code 1; the result is
            // delivered to the hosting Activity, not to this adapter.
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * Adapter for one group's grid; type 1 uses the round-icon layout and type 2 the plain one,
     * chosen by the outer adapter from the item count.
     */
    class CityAdapter extends BaseAdapter {

        Context context;
        int type;

        public List<CityBean.MenuItems.MenuItem> getDataList() {
            return dataList;
        }

        public void setDataList(List<CityBean.MenuItems.MenuItem> dataList) {
            this.dataList = dataList;
        }

        List<CityBean.MenuItems.MenuItem> dataList;

        public CityAdapter(Context context, List<CityBean.MenuItems.MenuItem> dataList, int type) {
            this.context = context;
            this.dataList = dataList;
            this.type = type;

        }

        @Override
        public int getCount() {
            // dataList must be non-null; the outer adapter only builds this adapter for non-null
            // lists.
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return i >= getCount() ? null : i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * The framework requires every value from getItemViewType to be below this count, which
         * types 1 and 2 satisfy.
         */
        @Override
        public int getViewTypeCount() {
            return 11;
        }

        @Override
        public int getItemViewType(int position) {
            return type;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemViewHodler ivh;
            if (view == null) {
                ivh = new ItemViewHodler();
                // type must be 1 or 2; any other value leaves view null before setTag.
                switch (type) {
                    case 1:
                        view = LayoutInflater.from(context).inflate(R.layout.item_city_gridview_typeone, null);
                        ivh.tv = view.findViewById(R.id.item_city_nameone);
                        ivh.iv = view.findViewById(R.id.item_city_ironone);
                        break;
                    case 2:
                        view = LayoutInflater.from(context).inflate(R.layout.item_city_gridview_typetwo, null);
                        ivh.tv = view.findViewById(R.id.item_city_nametwo);
                        ivh.iv = view.findViewById(R.id.item_city_irontwo);
                        break;
                }
                view.setTag(ivh);
            } else {
                ivh = (ItemViewHodler) view.getTag();
            }
            ivh.tv.setText(dataList.get(i).getItemName());
            switch (type) {
                case 1:
                    // Type 1 loads the icon through GlideRoundTransform with 80; type 2 loads it
                    // unmodified.
                    Glide.with(context).load(dataList.get(i).getItemImg())
                            .transform(new GlideRoundTransform(context, 80))
                            .into(ivh.iv);
                    break;
                case 2:
                    Glide.with(context).load(dataList.get(i).getItemImg()).into(ivh.iv);
                    break;
            }
            return view;
        }

        class ItemViewHodler {
            TextView  tv;
            ImageView iv;
        }
    }
}
