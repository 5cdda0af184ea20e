/*
 * Fixes BaseBean's type argument to a single PracticeShopListBean, unlike the list form in
 * JsonPracticeShopList.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;

public class JsonPracticeScoreShoppingDetail extends BaseBean<PracticeShopListBean> {
}
