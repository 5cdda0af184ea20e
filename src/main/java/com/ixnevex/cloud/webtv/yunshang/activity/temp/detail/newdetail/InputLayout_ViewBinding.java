/*
 * Binds InputLayout's inflated children onto its fields and sends clicks on the prompt, send,
 * sign-up and vote views to its onClick(View), which tells them apart by id. The constructor fails
 * at once if any id is missing or has another view type. unbind() clears the fields and detaches
 * the four listeners, and it may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class InputLayout_ViewBinding<T extends InputLayout> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is also kept here, apart from the target's field, so unbind() can still
   * detach its listener after the field is nulled.
   */
  private View inputTextView;

  private View inputSingupView;

  private View sendTextView;

  private View inputVoteView;

  @UiThread
  public InputLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The edit box gets no listener; only the other four views forward clicks.
    target.input_edittext = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'input_edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_text, "field 'input_text' and method 'onClick'");
    target.input_text = Utils.castView(view, R.id.input_text, "field 'input_text'", TextView.class);
    inputTextView = view;
    // Each listener hands the clicked view to target.onClick, and the debouncing base class drops
    // rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_text, "field 'send_text' and method 'onClick'");
    target.send_text = Utils.castView(view, R.id.send_text, "field 'send_text'", TextView.class);
    sendTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_singup, "field 'input_singup' and method 'onClick'");
    target.input_singup = Utils.castView(view, R.id.input_singup, "field 'input_singup'", Button.class);
    inputSingupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_vote, "field 'input_vote' and method 'onClick'");
    target.input_vote = Utils.castView(view, R.id.input_vote, "field 'input_vote'", Button.class);
    inputVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.input_edittext = null;
    target.input_text = null;
    target.send_text = null;
    target.input_singup = null;
    target.input_vote = null;

    // Fields were nulled first; the order is harmless because the listener views are held in
    // separate references.
    inputTextView.setOnClickListener(null);
    inputTextView = null;
    sendTextView.setOnClickListener(null);
    sendTextView = null;
    inputSingupView.setOnClickListener(null);
    inputSingupView = null;
    inputVoteView.setOnClickListener(null);
    inputVoteView = null;

    // Clearing target last arms the guard above.
    this.target = null;
  }
}
