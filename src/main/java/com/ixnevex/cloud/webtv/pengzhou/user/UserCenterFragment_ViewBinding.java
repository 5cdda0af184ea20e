/*
 * Binds the views of a user-center fragment's layout to the fragment's fields and sends clicks on
 * twelve of them to the fragment's single onClick method. The constructor looks up each view by
 * resource id and casts it to the field's widget type. For each clickable view it also keeps the
 * view in a private field, so its listener can be removed later. unbind undoes all of this: it
 * nulls every fragment field, detaches each stored listener and clears target. It therefore has to
 * run after the constructor, and only once.
 */
package com.ixnevex.cloud.webtv.pengzhou.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.myapplication.views.diyimage.DIYImageView;
import com.ixnevex.cloud.webtv.pengzhou.R;

/**
 * T lets the same binding serve UserCenterFragment or any subclass of it, because it only assigns
 * the fields and calls the onClick method that the base type declares.
 */
public class UserCenterFragment_ViewBinding<T extends UserCenterFragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null; unbind's first check uses that null to
   * detect a second call.
   */
  protected T target;

  /**
   * The twelve View fields below hold only the views that got a click listener. Once unbind has
   * nulled the fragment's fields, they are the only way to reach those views and detach the
   * listeners.
   */
  private View view2131690202;

  private View view2131690203;

  private View view2131690211;

  private View view2131690213;

  private View view2131690215;

  private View view2131690216;

  private View view2131690217;

  private View view2131690220;

  private View view2131690223;

  private View view2131690209;

  private View view2131690206;

  private View view2131690207;

  @UiThread
  public UserCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are done in two steps, not with findRequiredViewAsType, because the
    // uncast view is also needed to attach the listener and to be stored for unbind.
    view = Utils.findRequiredView(source, R.id.to_edit, "field 'toEdit' and method 'onClick'");
    target.toEdit = Utils.castView(view, R.id.to_edit, "field 'toEdit'", TextView.class);
    view2131690202 = view;
    // Every clickable view reports to the same target.onClick with the tapped view. The fragment
    // has to tell the twelve sources apart by the view it receives, and the debouncing wrapper
    // filters rapid repeat taps before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no clicks are looked up and cast in one call and are not kept here, since
    // unbind has no listener to remove from them.
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", DIYImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userTip = Utils.findRequiredViewAsType(source, R.id.user_tip, "field 'userTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'userLayout' and method 'onClick'");
    target.userLayout = Utils.castView(view, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    view2131690203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_scoop, "field 'userMyScoop' and method 'onClick'");
    target.userMyScoop = Utils.castView(view, R.id.user_my_scoop, "field 'userMyScoop'", LinearLayout.class);
    view2131690211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_scoop_follow, "field 'userScoopFollow' and method 'onClick'");
    target.userScoopFollow = Utils.castView(view, R.id.user_scoop_follow, "field 'userScoopFollow'", LinearLayout.class);
    view2131690213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_collection, "field 'userMyCollection' and method 'onClick'");
    target.userMyCollection = Utils.castView(view, R.id.user_my_collection, "field 'userMyCollection'", LinearLayout.class);
    view2131690215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_activity, "field 'userMyActivity' and method 'onClick'");
    target.userMyActivity = Utils.castView(view, R.id.user_my_activity, "field 'userMyActivity'", LinearLayout.class);
    view2131690216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'mVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_version, "field 'checkVersion' and method 'onClick'");
    target.checkVersion = Utils.castView(view, R.id.check_version, "field 'checkVersion'", LinearLayout.class);
    view2131690217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onClick'");
    target.userSetting = Utils.castView(view, R.id.user_setting, "field 'userSetting'", LinearLayout.class);
    view2131690220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The invite-code input only needs a field; the submit button next to it is the one wired to
    // onClick.
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_code_button, "field 'commitCodeButton' and method 'onClick'");
    target.commitCodeButton = Utils.castView(view, R.id.commit_code_button, "field 'commitCodeButton'", TextView.class);
    view2131690223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userInviteCode = Utils.findRequiredViewAsType(source, R.id.user_invite_code, "field 'userInviteCode'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.userMyScoopTxt = Utils.findRequiredViewAsType(source, R.id.user_my_scoop_txt, "field 'userMyScoopTxt'", TextView.class);
    target.userMyFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_my_follow_txt, "field 'userMyFollowTxt'", TextView.class);
    target.userMyHomeTxt = Utils.findRequiredViewAsType(source, R.id.user_my_home_txt, "field 'userMyHomeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_my_home, "field 'userMyHome' and method 'onClick'");
    target.userMyHome = Utils.castView(view, R.id.user_my_home, "field 'userMyHome'", LinearLayout.class);
    view2131690209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userMyHomeLayout = Utils.findRequiredViewAsType(source, R.id.user_my_home_layout, "field 'userMyHomeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_follow, "field 'myFollow' and method 'onClick'");
    target.myFollow = Utils.castView(view, R.id.my_follow, "field 'myFollow'", TextView.class);
    view2131690206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fans, "field 'myFans' and method 'onClick'");
    target.myFans = Utils.castView(view, R.id.my_fans, "field 'myFans'", TextView.class);
    view2131690207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last lookup. If any earlier required id is missing, the constructor throws
    // partway through, so only the fields before that point are set.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment fields are nulled so the fragment no longer points into a view hierarchy that
    // may already be destroyed.
    target.toEdit = null;
    target.headIcon = null;
    target.userNickname = null;
    target.userTip = null;
    target.userLayout = null;
    target.userMyScoop = null;
    target.userScoopFollow = null;
    target.userMyCollection = null;
    target.userMyActivity = null;
    target.textView = null;
    target.mVersionName = null;
    target.checkVersion = null;
    target.userSetting = null;
    target.inviteCode = null;
    target.commitCodeButton = null;
    target.userInviteCode = null;
    target.scrollview = null;
    target.userMyScoopTxt = null;
    target.userMyFollowTxt = null;
    target.userMyHomeTxt = null;
    target.userMyHome = null;
    target.userMyHomeLayout = null;
    target.myFollow = null;
    target.myFans = null;
    target.bottomLayout = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so a view left holding one would keep the fragment reachable.
    view2131690202.setOnClickListener(null);
    view2131690202 = null;
    view2131690203.setOnClickListener(null);
    view2131690203 = null;
    view2131690211.setOnClickListener(null);
    view2131690211 = null;
    view2131690213.setOnClickListener(null);
    view2131690213 = null;
    view2131690215.setOnClickListener(null);
    view2131690215 = null;
    view2131690216.setOnClickListener(null);
    view2131690216 = null;
    view2131690217.setOnClickListener(null);
    view2131690217 = null;
    view2131690220.setOnClickListener(null);
    view2131690220 = null;
    view2131690223.setOnClickListener(null);
    view2131690223 = null;
    view2131690209.setOnClickListener(null);
    view2131690209 = null;
    view2131690206.setOnClickListener(null);
    view2131690206 = null;
    view2131690207.setOnClickListener(null);
    view2131690207 = null;

    // Cleared last, so that the null check at the top rejects any later call.
    this.target = null;
  }
}
