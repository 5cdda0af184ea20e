/*
 * Passes fetch requests from the activity to ScoopMineModel and maps the model's outcome codes
 * onto view callbacks. First-page failures switch the mask to the network-error, empty or error
 * state, while later-page failures only toast or log.
 */
package com.ixnevex.cloud.webtv.pengzhou.user.scoop.mine;

import com.ixnevex.cloud.webtv.pengzhou.entity.ScoopListBean;

import java.util.List;

public class ScoopMinePresenter implements ScoopMineContract.ScoopMinePresenter
{

	private ScoopMineActivity mView;
	private ScoopMineModel mModel;

	public ScoopMinePresenter(ScoopMineActivity view)
	{
		this.mView = view;
		// The model keeps this presenter so its asynchronous callbacks can reach the view.
		mModel = new ScoopMineModel(ScoopMinePresenter.this);
	}

	@Override
	public void getMine(String brokeId)
	{
		mModel.getMine(brokeId);
	}

	@Override
	public void setData(List<ScoopListBean> beanList, boolean isMore)
	{
		mView.setData(beanList, isMore);
	}

	@Override
	public void setError(int code, String msg)
	{
		// Codes outside 0 to 5 match no case, so no view callback runs and the spinners are not
		// finished.
		switch (code)
		{
			case 0: // 异常
				mView.setNetError(msg);
				break;
			case 1:
				mView.showMessage(msg);
				break;
			case 2: // 空
				mView.setEmpty(msg);
				break;
			case 3:
				mView.showLog(msg);
				break;
			case 4: // 异常
				mView.setError(msg);
				break;
			case 5:
				mView.showMessage(msg);
				break;
		}
	}
}
