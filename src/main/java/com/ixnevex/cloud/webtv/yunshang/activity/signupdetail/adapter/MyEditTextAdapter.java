/*
 * Shows one labelled text input per sign-up property and copies whatever the user types into
 * SignUpCache.SignUpDataStore.valueMap, keyed by the property name. getItemView inflates or reuses
 * a row, sets its title and hint, fills the input from the cached value and attaches a fresh
 * EditTextWatcher. The watcher writes each change back to the map. Because the map is the only
 * record of the input, a row that is scrolled away and rebuilt shows what was typed before.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.signupdetail.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.yunshang.utils.SignUpCache;

/**
 * Rows come from the inherited list, and views are built with the inherited context mC.
 */
public class MyEditTextAdapter extends MyBaseAdapter<OffLineCampaignDetailBean.SignUpProps> {

    public MyEditTextAdapter(Context c) {
        super(c);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        EditItemHolder holder;
        // The holder is stored as the row's tag, so a recycled row skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mC).inflate(R.layout.item_signup_edit, null);
            holder = new EditItemHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.sign_up_editText_name_tv);
            holder.inputView = (EditText) convertView.findViewById(R.id.sign_up_editText_name_ed);
            convertView.setTag(holder);
        } else {
            holder = (EditItemHolder) convertView.getTag();
        }

        // The property name is both the visible label and the cache key, so two properties with
        // the same name share one map entry.
        String name = list.get(position).getName();
        holder.titleView.setText(name);
        // TextUtils.isEmpty treats null as empty, so a missing description also gets the default
        // hint.
        if (!TextUtils.isEmpty(list.get(position).getDescription())) {
            holder.inputView.setHint(list.get(position).getDescription());
        } else {
            holder.inputView.setHint("请输入");
        }

        // The previous watcher is removed before the row is bound, so a recycled EditText holds
        // only the watcher for the property it currently shows.
        if (holder.watcher != null) {
            holder.inputView.removeTextChangedListener(holder.watcher);
        }
        Object cached = SignUpCache.SignUpDataStore.valueMap.get(name);
        // "无" is the form's placeholder for an unanswered field, not typed text.
        holder.inputView.setText(cached == null || "无".equals(cached) ? "" : cached.toString());
        // The new watcher is added only after setText. Otherwise filling the field from the cache
        // would fire a write back into the map.
        holder.watcher = new EditTextWatcher(mC, holder.inputView, name);
        holder.inputView.addTextChangedListener(holder.watcher);

        return convertView;
    }

    class EditItemHolder {
        TextView titleView;
        EditText inputView;
        EditTextWatcher watcher;
    }


    /**
     * Each watcher is tied to one property name, taken when the row is bound.
     */
    class EditTextWatcher implements TextWatcher {
        String name;
        Context context;
        EditText editText;

        public EditTextWatcher(Context context, EditText view, String name) {
            super();
            this.name = name;
            this.context = context;
            // instanceof is false only for a null view, so passing null throws ClassCastException
            // here.
            if (view instanceof EditText) {
                editText = (EditText) view;
            } else {
                throw new ClassCastException("view\u00a0must\u00a0be\u00a0an\u00a0instance\u00a0Of\u00a0TextView");
            }
        }

        /**
         * The full current text is stored on every edit. Clearing the field stores an empty string
         * rather than removing the key.
         */
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            SignUpCache.SignUpDataStore.valueMap.put(name, content);
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int before, int start, int count) {
        }

    }
}
