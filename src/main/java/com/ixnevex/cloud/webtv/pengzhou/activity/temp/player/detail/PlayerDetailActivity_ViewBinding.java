/*
 * Binds the PlayerDetailActivity views to their fields and attaches debounced click listeners to
 * three of them. The cover image calls the no-argument onViewClicked, while the vote button and
 * bottom_layout call onViewClicked(View). unbind nulls the fields, clears all three listeners and
 * drops the target; a second call throws.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.player.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;

public class PlayerDetailActivity_ViewBinding<T extends PlayerDetailActivity> implements Unbinder {
  protected T target;

  private View view2131689938;

  private View view2131689937;

  private View view2131689771;

  /**
   * Required lookups make construction fail if an id is missing or a view has the wrong class.
   */
  @UiThread
  public PlayerDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.player_apply_image, "field 'mApplyImage' and method 'onViewClicked'");
    target.mApplyImage = Utils.castView(view, R.id.player_apply_image, "field 'mApplyImage'", ImageView.class);
    view2131689938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The cover image goes to the no-argument overload, so it does not pass the clicked view.
        target.onViewClicked();
      }
    });
    target.mResultRootView = Utils.findRequiredViewAsType(source, R.id.player_results, "field 'mResultRootView'", LinearLayout.class);
    target.mPlayerWork = Utils.findRequiredViewAsType(source, R.id.player_work, "field 'mPlayerWork'", LinearLayout.class);
    target.mPlayerImageWork = Utils.findRequiredViewAsType(source, R.id.player_image_work, "field 'mPlayerImageWork'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.player_vote, "field 'mPlayerVote' and method 'onViewClicked'");
    target.mPlayerVote = Utils.castView(view, R.id.player_vote, "field 'mPlayerVote'", Button.class);
    view2131689937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottom_layout is looked up only for its listener; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.bottom_layout, "method 'onViewClicked'");
    view2131689771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mApplyImage = null;
    target.mResultRootView = null;
    target.mPlayerWork = null;
    target.mPlayerImageWork = null;
    target.mPlayerVote = null;

    view2131689938.setOnClickListener(null);
    view2131689938 = null;
    view2131689937.setOnClickListener(null);
    view2131689937 = null;
    view2131689771.setOnClickListener(null);
    view2131689771 = null;

    // Nulled last, which marks the binding as cleared.
    this.target = null;
  }
}
