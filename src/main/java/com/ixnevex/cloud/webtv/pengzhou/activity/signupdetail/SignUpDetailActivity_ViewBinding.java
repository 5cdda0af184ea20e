/*
 * Connects the views of the sign-up detail layout to fields of a SignUpDetailActivity, and
 * releases them again later. The constructor looks up each view by resource id inside the given
 * source view, checks its type and stores it in the matching field of the target. unbind sets each
 * of those fields back to null and then drops the target reference. Calls must come in order:
 * construct once, then unbind once, because a second unbind throws. The constructor assigns 34
 * fields and unbind clears the same 34, so a field added to one list must be added to the other.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.signupdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.pengzhou.R;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyGridView;
import com.ixnevex.cloud.webtv.pengzhou.view.MyListView.MyListView;

/**
 * The type parameter lets the same binding serve SignUpDetailActivity or any subclass of it, while
 * the field assignments still reach the declared view fields.
 */
public class SignUpDetailActivity_ViewBinding<T extends SignUpDetailActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind uses the null value to tell that
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Must run on the main thread. The source must be a view whose subtree holds every id below,
   * because each lookup is required.
   */
  @UiThread
  public SignUpDetailActivity_ViewBinding(T target, View source) {
    // The target is kept so unbind can later clear the same fields.
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and the quoted field text goes into that error. This field is looked up under the
    // plain id title, so the layout must use that id for the title bar text.
    target.signupTitlebar = Utils.findRequiredViewAsType(source, R.id.title, "field 'signupTitlebar'", TextView.class);
    target.campaignSignUpPersonalInformationIv = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_personal_information_iv, "field 'campaignSignUpPersonalInformationIv'", ImageView.class);
    target.signUpNameTv = Utils.findRequiredViewAsType(source, R.id.sign_up_name_tv, "field 'signUpNameTv'", TextView.class);
    target.signUpNameEd = Utils.findRequiredViewAsType(source, R.id.sign_up_name_ed, "field 'signUpNameEd'", EditText.class);
    target.signUpNameRl = Utils.findRequiredViewAsType(source, R.id.sign_up_name_rl, "field 'signUpNameRl'", RelativeLayout.class);
    target.signUpAgeTv = Utils.findRequiredViewAsType(source, R.id.sign_up_age_tv, "field 'signUpAgeTv'", TextView.class);
    target.signUpAgeEd = Utils.findRequiredViewAsType(source, R.id.sign_up_age_ed, "field 'signUpAgeEd'", EditText.class);
    target.signUpAgeRl = Utils.findRequiredViewAsType(source, R.id.sign_up_age_rl, "field 'signUpAgeRl'", RelativeLayout.class);
    target.signUpContractTv = Utils.findRequiredViewAsType(source, R.id.sign_up_contract_tv, "field 'signUpContractTv'", TextView.class);
    target.signUpContractEd = Utils.findRequiredViewAsType(source, R.id.sign_up_contract_ed, "field 'signUpContractEd'", EditText.class);
    target.signUpContractRl = Utils.findRequiredViewAsType(source, R.id.sign_up_contract_rl, "field 'signUpContractRl'", RelativeLayout.class);
    target.signUpSexTv = Utils.findRequiredViewAsType(source, R.id.sign_up_sex_tv, "field 'signUpSexTv'", TextView.class);
    // The two radio buttons and their RadioGroup are bound as separate fields, so code can read
    // either the group or a single button.
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radio_female, "field 'radioFemale'", RadioButton.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radio_male, "field 'radioMale'", RadioButton.class);
    target.radioGroupSex = Utils.findRequiredViewAsType(source, R.id.radio_group_sex, "field 'radioGroupSex'", RadioGroup.class);
    target.signUpSexRl = Utils.findRequiredViewAsType(source, R.id.sign_up_sex_rl, "field 'signUpSexRl'", RelativeLayout.class);
    target.campaignSignUpIntroductionIv = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_introduction_iv, "field 'campaignSignUpIntroductionIv'", ImageView.class);
    target.signUpLargeTitle = Utils.findRequiredViewAsType(source, R.id.sign_up_large_title, "field 'signUpLargeTitle'", RelativeLayout.class);
    target.campaignSignUpIntroductionEd = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_introduction_ed, "field 'campaignSignUpIntroductionEd'", EditText.class);
    target.campaignSignUpIntroductionRl = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_introduction_rl, "field 'campaignSignUpIntroductionRl'", RelativeLayout.class);
    target.signUpMoreLine = Utils.findRequiredViewAsType(source, R.id.sign_up_more_line, "field 'signUpMoreLine'", LinearLayout.class);
    target.campaignSignUpMoreIv = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_more_iv, "field 'campaignSignUpMoreIv'", ImageView.class);
    target.signUpMore = Utils.findRequiredViewAsType(source, R.id.sign_up_more, "field 'signUpMore'", RelativeLayout.class);
    // These three lists and the grid further down must be declared in the layout as the custom
    // MyListView and MyGridView classes, or the typed lookup fails.
    target.signUpEditTextLv = Utils.findRequiredViewAsType(source, R.id.sign_up_editText_lv, "field 'signUpEditTextLv'", MyListView.class);
    target.signUpSingleSelectionLv = Utils.findRequiredViewAsType(source, R.id.sign_up_single_selection_lv, "field 'signUpSingleSelectionLv'", MyListView.class);
    target.signUpMoreChooseLv = Utils.findRequiredViewAsType(source, R.id.sign_up_more_choose_lv, "field 'signUpMoreChooseLv'", MyListView.class);
    target.signUpUploadimageLine = Utils.findRequiredViewAsType(source, R.id.sign_up_uploadimage_line, "field 'signUpUploadimageLine'", LinearLayout.class);
    target.campaignSignUpUploadphotoLogo = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_uploadphoto_logo, "field 'campaignSignUpUploadphotoLogo'", ImageView.class);
    target.uploadimageRl = Utils.findRequiredViewAsType(source, R.id.uploadimage_rl, "field 'uploadimageRl'", RelativeLayout.class);
    target.uploadImgShowGv = Utils.findRequiredViewAsType(source, R.id.upload_img_show_gv, "field 'uploadImgShowGv'", MyGridView.class);
    target.campaignSignUpUploadvideoLogo = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_uploadvideo_logo, "field 'campaignSignUpUploadvideoLogo'", ImageView.class);
    target.uploadvedioRl = Utils.findRequiredViewAsType(source, R.id.uploadvedio_rl, "field 'uploadvedioRl'", RelativeLayout.class);
    target.campaignSignUpUploadvideoviewIv = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_uploadvideoview_iv, "field 'campaignSignUpUploadvideoviewIv'", ImageView.class);
    // The submit button is the last required view; a layout without any one of these ids makes
    // construction throw before the activity can use the fields.
    target.campaignSignUpSubmit = Utils.findRequiredViewAsType(source, R.id.campaign_sign_up_submit, "field 'campaignSignUpSubmit'", Button.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the fields below stay pointing at
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the null check and the clearing work on one reference.
    T target = this.target;
    // This makes a second unbind fail loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null stops the activity from holding views after unbind.
    target.signupTitlebar = null;
    target.campaignSignUpPersonalInformationIv = null;
    target.signUpNameTv = null;
    target.signUpNameEd = null;
    target.signUpNameRl = null;
    target.signUpAgeTv = null;
    target.signUpAgeEd = null;
    target.signUpAgeRl = null;
    target.signUpContractTv = null;
    target.signUpContractEd = null;
    target.signUpContractRl = null;
    target.signUpSexTv = null;
    target.radioFemale = null;
    target.radioMale = null;
    target.radioGroupSex = null;
    target.signUpSexRl = null;
    target.campaignSignUpIntroductionIv = null;
    target.signUpLargeTitle = null;
    target.campaignSignUpIntroductionEd = null;
    target.campaignSignUpIntroductionRl = null;
    target.signUpMoreLine = null;
    target.campaignSignUpMoreIv = null;
    target.signUpMore = null;
    target.signUpEditTextLv = null;
    target.signUpSingleSelectionLv = null;
    target.signUpMoreChooseLv = null;
    target.signUpUploadimageLine = null;
    target.campaignSignUpUploadphotoLogo = null;
    target.uploadimageRl = null;
    target.uploadImgShowGv = null;
    target.campaignSignUpUploadvideoLogo = null;
    target.uploadvedioRl = null;
    target.campaignSignUpUploadvideoviewIv = null;
    target.campaignSignUpSubmit = null;

    // Dropping the target last marks the binding as cleared for the check above.
    this.target = null;
  }
}
