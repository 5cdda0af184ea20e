/* Stand-in for the MaterialSearchBar library (not served): a text field with a search button and, while the field has
   focus, the list of last searches below it. The keyboard's search action calls onSearchConfirmed, the search button
   calls onButtonClicked(3), focus changes call onSearchStateChanged. */
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;

import java.util.List;

public class MaterialSearchBar extends LinearLayout {

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }

    private static final int BUTTON_SEARCH = 3;

    private final EditText mSearchEdit;
    private final ImageView mSearchIcon;
    private final ListView mSuggestionsList;
    private final SuggestionsAdapter mAdapter = new SuggestionsAdapter();
    private OnSearchActionListener mListener;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(android.view.Gravity.CENTER_VERTICAL);
        mSearchEdit = new EditText(context);
        mSearchEdit.setSingleLine(true);
        // The hint is fixed and the layout attributes are ignored here, whereas the library takes
        // its hint and styling from them.
        mSearchEdit.setHint("搜索");
        mSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(mSearchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSearchIcon = new ImageView(context);
        mSearchIcon.setImageResource(android.R.drawable.ic_menu_search);
        int size = (int) (44 * density);
        bar.addView(mSearchIcon, new LayoutParams(size, size));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mSuggestionsList = new ListView(context);
        mSuggestionsList.setAdapter(mAdapter);
        mSuggestionsList.setVisibility(GONE);
        addView(mSuggestionsList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mSearchIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onButtonClicked(BUTTON_SEARCH);
                }
            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mSuggestionsList.setVisibility(GONE);
                if (mListener != null) {
                    mListener.onSearchConfirmed(mSearchEdit.getText());
                }
                return true;
            }
        });
        mSearchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateSuggestionsVisibility();
                if (mListener != null) {
                    mListener.onSearchStateChanged(hasFocus);
                }
            }
        });
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        mListener = listener;
    }

    public void addTextChangeListener(TextWatcher watcher) {
        mSearchEdit.addTextChangedListener(watcher);
    }

    public void setLastSuggestions(List<?> suggestions) {
        mAdapter.setSuggestions(suggestions);
        updateSuggestionsVisibility();
    }

    public void updateLastSuggestions(List<?> suggestions) {
        setLastSuggestions(suggestions);
    }

    public void setSuggstionsClickListener(SuggestionsAdapter.OnItemViewClickListener listener) {
        mAdapter.setListener(listener);
    }

    /** true 时搜索按钮按下有水波纹背景。 */
    public void setIconRippleStyle(boolean ripple) {
        if (ripple) {
            TypedValue value = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
            mSearchIcon.setBackgroundResource(value.resourceId);
        } else {
            mSearchIcon.setBackground(null);
        }
    }

    private void updateSuggestionsVisibility() {
        mSuggestionsList.setVisibility(mSearchEdit.hasFocus() && mAdapter.getCount() > 0 ? VISIBLE : GONE);
    }
}
