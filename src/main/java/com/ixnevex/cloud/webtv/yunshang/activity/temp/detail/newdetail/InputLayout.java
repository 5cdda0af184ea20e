/*
 * A bottom bar that switches between an idle mode, showing a prompt text plus sign-up and vote
 * buttons, and an editing mode, showing an edit box and a send button. Tapping the prompt checks
 * login first and enters editing mode only for a logged-in user. Sending passes the text to the
 * InputListener and clears the box. The host must call setActivity and setInputListener before any
 * click reaches onClick. The update methods turn status codes into the sign-up and vote button
 * labels.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.pengzhou.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginChecker;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginNavigator;
import com.ixnevex.cloud.webtv.pengzhou.utils.StringUtils;

/**
 * 互动区域的交互活动信息
 */
public class InputLayout extends RelativeLayout {

	public static final int STATUS_IDLE = 0;
	public static final int STATUS_EDITING = 1;
	/**
	 * Each mode switch checks this first and does nothing if the bar is already in the requested
	 * mode.
	 */
	public int status = STATUS_IDLE;

	@BindView(R.id.input_edittext)
	EditText input_edittext;

	@BindView(R.id.input_text)
	TextView input_text;

	@BindView(R.id.send_text)
	TextView send_text;

	@BindView(R.id.input_singup)
	Button input_singup;

	@BindView(R.id.input_vote)
	Button input_vote;

	private Activity activity;
	private InputListener inputListener;
	/**
	 * Remembered so resetToTextMode brings the sign-up button back only when it was last set
	 * visible.
	 */
	private boolean singUpVisible = true;
	/**
	 * Cleared while a login check is pending, so repeated taps on the prompt start only one check.
	 */
	private boolean inputEnabled = true;
	/**
	 * Decides whether leaving edit mode shows the vote button again.
	 */
	private boolean isNew = false;
	/**
	 * Stays -1 until updateSignUpButton stores the last status code.
	 */
	private int singUpCode=-1;

	/**
	 * 设置是不是新的活动
	 */
	public void setNew(boolean aNew) {
		isNew = aNew;
	}

	public InputLayout(Context context) {
		this(context, null);
	}

	public InputLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InputLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		setMinimumHeight(StringUtils.dp2px(context, 46.0F));
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with attachToRoot true puts the layout's views under this bar.
		// ButterKnife.bind then fills the @BindView fields and click handlers, so they are null
		// before this line.
		View view = inflater.inflate(R.layout.inputlayout_view, this, true);
		ButterKnife.bind(this, view);
	}

	@OnClick({R.id.input_text, R.id.input_singup, R.id.send_text, R.id.input_vote})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.input_text: //点击进入编辑模式
				if (inputEnabled) {
					// Re-enabled in both callbacks; if neither callback ever fires, further taps
					// on the prompt are ignored.
					inputEnabled = false;
					LoginChecker.checkLogin(activity, new LoginChecker.LoginCallback() {
						@Override
						public void onResult(boolean isLogin) {
							if (isLogin) {
								//调整窗口大小以适应输入法
								activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
								switchToEditMode();
							} else {
								es.dmoral.toasty.Toasty.normal(activity, "尚未登录或登录已失效！").show();
								LoginNavigator.toLogin(activity, 0);
							}
							inputEnabled = true;
						}

						@Override
						public void onError(String s) {
							inputEnabled = true;
						}
					});
				}
				break;
			case R.id.send_text: //编辑模式下的发送按钮
				// The text goes out as is, empty text included, and the keyboard is hidden before
				// the box is cleared.
				inputListener.onSend(input_edittext.getText().toString());
				hideKeyboard();
				clearInput();
				break;
			case R.id.input_singup: //报名按钮
				inputListener.onSignUpClick();
				break;
			case R.id.input_vote: //投票按钮
				inputListener.onVoteClick();
				break;
		}
	}

	public void resetToTextMode() {
		if (status == STATUS_EDITING) {
			input_edittext.setVisibility(GONE);
			send_text.setVisibility(GONE);
			input_text.setVisibility(VISIBLE);
			// Visibility set earlier through setVoteVisibility is not consulted here; isNew alone
			// decides.
			if(isNew){
				input_vote.setVisibility(VISIBLE);
			}
			if(singUpVisible){
				input_singup.setVisibility(VISIBLE);
			}
			status = STATUS_IDLE;
		}
	}

	public void switchToEditMode() {
		if (status == STATUS_IDLE) {
			input_text.setVisibility(GONE);
			input_singup.setVisibility(GONE);
			input_vote.setVisibility(GONE);
			input_edittext.setVisibility(VISIBLE);
			send_text.setVisibility(VISIBLE);
			input_edittext.setFocusable(true);
			input_edittext.setFocusableInTouchMode(true);
			input_edittext.requestFocus();
			// Without an activity, the keyboard request uses the application context from
			// AppContext instead.
			if(activity!=null) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(input_edittext, InputMethodManager.SHOW_IMPLICIT);
			}else{
				InputMethodManager imm = (InputMethodManager) AppContext.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(input_edittext, InputMethodManager.SHOW_IMPLICIT);
			}
			status = STATUS_EDITING;
		}
	}

	public void hideKeyboard() {
		// Needs setActivity to have been called, since activity is used directly here.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input_edittext.getWindowToken(), 0);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setInputListener(InputListener inputListener) {
		this.inputListener = inputListener;
	}

	public void clearInput() {
		input_edittext.setText("");
	}

	/**
	 * 获取当前状态
	 *
	 * @return 状态标志位
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * 设置报名按钮的可见性
	 *
	 * @param visible 是否可见
	 */
	public void setSingUpVisibility(boolean visible) {
		this.singUpVisible = visible;
		if (visible) {
			input_singup.setVisibility(VISIBLE);
		} else {
			input_singup.setVisibility(GONE);
		}
	}

	/**
	 * 设置投票按钮的可见性
	 *
	 * @param visible 投票按钮可见性
	 */
	public void setVoteVisibility(boolean visible) {
		// Unlike setSingUpVisibility, nothing is recorded here, so a later resetToTextMode can
		// show the button again when isNew is true.
		if(visible){
			input_vote.setVisibility(VISIBLE);
		}else{
			input_vote.setVisibility(GONE);
		}
	}

	/**
	 * 更新投票按钮的状态
	 *
	 * @param status 状态码
	 * @param time   状态为2时显示的文字
	 */
	public void updateVoteButton(int status, String time) {
		// Codes other than 0, 1 and 2 leave the button's text and enabled state as they were.
		switch (status) {
			case 0:
				input_vote.setEnabled(false);
				input_vote.setText("投票结束");
				break;
			case 1:
				input_vote.setEnabled(true);
				input_vote.setText("提交投票");
				break;
			case 2:
				input_vote.setEnabled(true);
				input_vote.setText(time);
				break;
		}
	}


 	/**
		* 显示输入提示框
		*/
	public void showTextInput() { input_text.setVisibility(VISIBLE);}

	/**
	 * 更新报名按钮
	 *
	 * @param status          报名状态码
	 * @param signUpStartTime 状态码为0或211时显示的文字
	 */
	public void updateSignUpButton(int status, String signUpStartTime){
		this.singUpCode=status;
		// Codes 0 and 211 show the caller's text and stay enabled. Codes 2, 212, 222, 213 and 214
		// show a fixed label and disable the button. Any other code, for example 5, shows the
		// default sign-up label and stays enabled.
		if(singUpCode==0 || singUpCode==211){
			input_singup.setText(signUpStartTime);
			input_singup.setEnabled(true);
			return;
		}
		else if (singUpCode == 2){
			input_singup.setText("报名已结束");
			input_singup.setEnabled(false);
		}
		else if(singUpCode == 222){//报名已满
			input_singup.setText("名额已满");
			input_singup.setEnabled(false);
		}
		else if (singUpCode==212) {//报名已结束
			input_singup.setText("报名已结束");
			input_singup.setEnabled(false);
		}
		else if(singUpCode==213 || singUpCode==214){
			input_singup.setText("已报名");
			input_singup.setEnabled(false);
		}
		else {
			input_singup.setText("立即报名");
			input_singup.setEnabled(true);
		}

	}
	/**
	 * 设置报名按钮的可用性
	 */
	public void setSingUpEnable(int status) {
		// Passing an empty string means codes 0 and 211 leave the button enabled with blank text;
		// other codes behave as in updateSignUpButton.
		updateSignUpButton(status,"");
	}

  /**
   * @return the singUpCode
   */
  public int getSingUpCode() {
    return singUpCode;
  }

  /**
	 * 各种回调监听
	 */
	public interface InputListener {
		void onSend(String send);

		void onSignUpClick();

		void onVoteClick();
	}
}
