/*
 * Binds each text sign-up field to a row with a label and an EditText, and records what the user
 * types into CacheUitls.sendinfomap under that field's name. getItemView fills the row from the
 * list entry at the position, then attaches a fresh TextChange watcher keyed by the field name.
 * The watcher writes the field's whole current text on every edit. Rows are recycled through the
 * ViewHolder, which also keeps the watcher so it can be detached on the next bind.
 */
package com.ixnevex.cloud.webtv.pengzhou.campaign.signupdetail.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.entity.OffLineCampaignDetailBean;
import com.ixnevex.cloud.webtv.pengzhou.utils.cache.CacheUitls;

public class MyEditTextAdapter extends MyBaseAdapter<OffLineCampaignDetailBean.SignUpProps> {

    public MyEditTextAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {

        ViewHolder vh = null;

        if (view == null) {
            view = LayoutInflater.from(mC).inflate(R.layout.item_signup_edit, null);
            vh = new ViewHolder();
            vh.name_tv = (TextView) view.findViewById(R.id.sign_up_editText_name_tv);
            vh.name_ed = (EditText) view.findViewById(R.id.sign_up_editText_name_ed);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        String editname = list.get(position).getName();
        vh.name_tv.setText(editname);

        // TextUtils.isEmpty treats null and an empty description alike, so both fall back to the
        // fixed hint.
        if (!TextUtils.isEmpty(list.get(position).getDescription())) {

            vh.name_ed.setHint(list.get(position).getDescription());
        } else {
            vh.name_ed.setHint("请输入");
        }

        // The listener from the previous bind is removed before a new one is added for this field.
        if (vh.watcher != null) {
            vh.name_ed.removeTextChangedListener(vh.watcher);
        }
        // Keyed by the label text, so two fields with the same name write to the same map entry.
        vh.watcher = new TextChange(mC, vh.name_ed, editname);
        vh.name_ed.addTextChangedListener(vh.watcher);
        return view;
    }

    /**
     * Writes the field's full text into the shared map after each edit; the other two callbacks do
     * nothing.
     */
    class TextChange implements TextWatcher {

        EditText view;

        String name;

        Context mC;

        public TextChange(Context mContext, EditText view, String name) {
            this.name = name;
            this.mC = mContext;
            if (!(view instanceof EditText))
                throw new ClassCastException("view\u00a0must\u00a0be\u00a0an\u00a0instance\u00a0Of\u00a0TextView");
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Overwrites rather than appends: typing "ab" stores "a" and then "ab", and clearing
            // the field stores an empty string.
            CacheUitls.sendinfomap.put(name, s.toString());
        }

    }

    class ViewHolder {
        EditText name_ed;
        TextView name_tv;
        /**
         * Kept so the next bind of this recycled row can remove it; without that, one EditText
         * would keep writing under every name it was ever bound to.
         */
        TextChange watcher;
    }
}
