/*
 * Wires the old user-centre fragment to its layout and clears those links again. The constructor
 * looks up each required view by id under `source`, stores it in the fragment's field, and sends
 * clicks on eleven of the views to the fragment's single `onClick(View)`. That method must tell
 * the views apart by the `View` it receives. The private `...View` fields hold the clickable views
 * so that `unbind()` can detach their listeners. `unbind()` must be called exactly once, after the
 * constructor.
 */
package com.ixnevex.cloud.webtv.yunshang.user.old;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.view.CircleImageView;

public class UserCenterOldFragment_ViewBinding<T extends UserCenterOldFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of `unbind()`; null means the bindings have
   * already been released.
   */
  protected T target;

  /**
   * Each of these private fields holds one view that received a click listener, so `unbind()` can
   * remove the listener later.
   */
  private View userLayoutView;

  private View userMyScoopView;

  private View userScoopFollowView;

  private View userMyCollectionView;

  private View userMyActivityView;

  private View userSettingView;

  private View recommendView;

  private View commitCodeButtonView;

  private View userMyHomeView;

  private View friendFansView;

  private View toEditView;

  @UiThread
  public UserCenterOldFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userTip = Utils.findRequiredViewAsType(source, R.id.user_tip, "field 'userTip'", TextView.class);
    // Clickable views are found untyped first, so the same `View` can be kept for listener removal
    // and then cast for the target's typed field.
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'userLayout' and method 'onClick'");
    target.userLayout = Utils.castView(view, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    userLayoutView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before they reach
    // `target.onClick`. The anonymous class captures `target`, which is why `unbind()` must detach
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_scoop, "field 'userMyScoop' and method 'onClick'");
    target.userMyScoop = Utils.castView(view, R.id.user_my_scoop, "field 'userMyScoop'", RelativeLayout.class);
    userMyScoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_scoop_follow, "field 'userScoopFollow' and method 'onClick'");
    target.userScoopFollow = Utils.castView(view, R.id.user_scoop_follow, "field 'userScoopFollow'", RelativeLayout.class);
    userScoopFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_collection, "field 'userMyCollection' and method 'onClick'");
    target.userMyCollection = Utils.castView(view, R.id.user_my_collection, "field 'userMyCollection'", RelativeLayout.class);
    userMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_activity, "field 'userMyActivity' and method 'onClick'");
    target.userMyActivity = Utils.castView(view, R.id.user_my_activity, "field 'userMyActivity'", RelativeLayout.class);
    userMyActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onClick'");
    target.userSetting = Utils.castView(view, R.id.user_setting, "field 'userSetting'", RelativeLayout.class);
    userSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onClick'");
    target.recommend = Utils.castView(view, R.id.recommend, "field 'recommend'", RelativeLayout.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling need only a single typed lookup and keep no private reference.
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_code_button, "field 'commitCodeButton' and method 'onClick'");
    target.commitCodeButton = Utils.castView(view, R.id.commit_code_button, "field 'commitCodeButton'", TextView.class);
    commitCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.userMyScoopTxt = Utils.findRequiredViewAsType(source, R.id.user_my_scoop_txt, "field 'userMyScoopTxt'", TextView.class);
    target.userMyFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_my_follow_txt, "field 'userMyFollowTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_my_home, "field 'userMyHome' and method 'onClick'");
    target.userMyHome = Utils.castView(view, R.id.user_my_home, "field 'userMyHome'", RelativeLayout.class);
    userMyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_fans, "field 'friend_fans' and method 'onClick'");
    target.friend_fans = Utils.castView(view, R.id.friend_fans, "field 'friend_fans'", RelativeLayout.class);
    friendFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkoutNew = Utils.findRequiredViewAsType(source, R.id.checkoutNew, "field 'checkoutNew'", TextView.class);
    target.user_invite_code = Utils.findRequiredViewAsType(source, R.id.user_invite_code, "field 'user_invite_code'", LinearLayout.class);
    // This view is stored as a plain `View`, with no cast, so any view type at this id is
    // accepted.
    target.fengexian = Utils.findRequiredView(source, R.id.fengexian, "field 'fengexian'");
    target.mAdvBanner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'mAdvBanner'", SimpleBannerView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", LinearLayout.class);
    target.heshan_layout = Utils.findRequiredViewAsType(source, R.id.heshan_number_layout, "field 'heshan_layout'", LinearLayout.class);
    // `to_edit` has no field on the fragment; `toEditView` is its only reference, and it exists
    // only to attach and later remove the click listener.
    view = Utils.findRequiredView(source, R.id.to_edit, "method 'onClick'");
    toEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds `target` already null and fails, instead of silently nulling fields on a
    // fragment that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.headIcon = null;
    target.userNickname = null;
    target.userTip = null;
    target.userLayout = null;
    target.userMyScoop = null;
    target.userScoopFollow = null;
    target.userMyCollection = null;
    target.userMyActivity = null;
    target.userSetting = null;
    target.recommend = null;
    target.inviteCode = null;
    target.commitCodeButton = null;
    target.scrollview = null;
    target.userMyScoopTxt = null;
    target.userMyFollowTxt = null;
    target.userMyHome = null;
    target.friend_fans = null;
    target.checkoutNew = null;
    target.user_invite_code = null;
    target.fengexian = null;
    target.mAdvBanner = null;
    target.advLayout = null;
    target.heshan_layout = null;

    // Clearing each listener stops the view from holding the fragment through the captured
    // `target`. Nulling the field afterwards drops this object's reference to the view.
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    userMyScoopView.setOnClickListener(null);
    userMyScoopView = null;
    userScoopFollowView.setOnClickListener(null);
    userScoopFollowView = null;
    userMyCollectionView.setOnClickListener(null);
    userMyCollectionView = null;
    userMyActivityView.setOnClickListener(null);
    userMyActivityView = null;
    userSettingView.setOnClickListener(null);
    userSettingView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    commitCodeButtonView.setOnClickListener(null);
    commitCodeButtonView = null;
    userMyHomeView.setOnClickListener(null);
    userMyHomeView = null;
    friendFansView.setOnClickListener(null);
    friendFansView = null;
    toEditView.setOnClickListener(null);
    toEditView = null;

    // From here on, any further `unbind()` call throws.
    this.target = null;
  }
}
