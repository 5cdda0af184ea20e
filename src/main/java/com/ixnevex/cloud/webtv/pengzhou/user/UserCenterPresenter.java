/*
 * Passes user-center requests from the fragment to a UserCenterModel and relays the model's
 * results back to the fragment unchanged. These cover submitting an invite code, checking the
 * version, and loading the fan and follow lists. The model reports through the success, error and
 * set methods of this presenter.
 */
package com.ixnevex.cloud.webtv.pengzhou.user;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VersionBean;

import java.util.List;

public class UserCenterPresenter implements UserCenterContract.UserCenterPresenter {


	private UserCenterFragment mView;
	private UserCenterModel mModel;

	public UserCenterPresenter(UserCenterFragment view) {

		mView = view;
		// The model is given this presenter so it can call back, and it is built here, so each
		// presenter owns exactly one model.
		mModel = new UserCenterModel(this);

	}

	@Override
	public void sendCode(String code) {

		mModel.sendCode(code);
	}

	@Override
	public void sendSuccess(String msg) {
		mView.sendSuccess(msg);
	}

	@Override
	public void sendError(String msg) {

		mView.sendError(msg);
	}

	@Override
	public void compareVersion() {

		mModel.compareVersion();
	}

	@Override
	public void versionSuccess(VersionBean versionBean) {

		mView.versionSuccess(versionBean);
	}

	@Override
	public void versionError(String e) {

		mView.versionError(e);
	}

	@Override
	public void getFans() {

		mModel.getFans();
	}

	@Override
	public void getFollow() {
		mModel.getFollow();
	}

	@Override
	public void setFans(List<CircleHomeBean.User> list) {

		mView.setFans(list);
	}

	@Override
	public void setFollow(List<CircleHomeBean.User> list) {

		mView.setFollow(list);
	}
}
