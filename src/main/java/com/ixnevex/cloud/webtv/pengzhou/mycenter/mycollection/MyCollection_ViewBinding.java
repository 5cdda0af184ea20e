/*
 * Binds MyCollection's title bar and its three tab texts (news, groups, shop); each tab is both a
 * field and a click source routed to the collection's onClick. unbind clears the fields, removes
 * the three listeners and then drops the target, and it throws if called a second time.
 */
package com.ixnevex.cloud.webtv.pengzhou.mycenter.mycollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.TitlebarView;

/**
 * Binds the annotated views of MyCollection to its layout by id, wires its click handlers, and
 * clears them on unbind.
 */
public class MyCollection_ViewBinding<T extends MyCollection> implements Unbinder {
  protected T target;

  private View view2131690591;

  private View view2131690592;

  private View view2131690593;

  @UiThread
  public MyCollection_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.collectionTitlebar = Utils.findRequiredViewAsType(source, R.id.collection_titlebar, "field 'collectionTitlebar'", TitlebarView.class);
    // One lookup serves both roles: the view is found once, cast to TextView for the field, and
    // the same object is stored for listener removal.
    view = Utils.findRequiredView(source, R.id.collect_news, "field 'collectNews' and method 'onClick'");
    // castView throws if the view under this id is not a TextView, so in that case the click
    // listener is never attached.
    target.collectNews = Utils.castView(view, R.id.collect_news, "field 'collectNews'", TextView.class);
    view2131690591 = view;
    // Debounced, so a rapid second tap on any tab is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_group, "field 'collectGroup' and method 'onClick'");
    target.collectGroup = Utils.castView(view, R.id.collect_group, "field 'collectGroup'", TextView.class);
    view2131690592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_shop, "field 'collectShop' and method 'onClick'");
    target.collectShop = Utils.castView(view, R.id.collect_shop, "field 'collectShop'", TextView.class);
    view2131690593 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.collectionTitlebar = null;
    target.collectNews = null;
    target.collectGroup = null;
    target.collectShop = null;

    // Listeners are detached only for the three click views; the title bar has none.
    view2131690591.setOnClickListener(null);
    view2131690591 = null;
    view2131690592.setOnClickListener(null);
    view2131690592 = null;
    view2131690593.setOnClickListener(null);
    view2131690593 = null;

    this.target = null;
  }
}
