/*
 * Fixes BaseBean's type argument to List<PracticeShopListBean>, the list form of
 * JsonPracticeScoreShoppingDetail's single item.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;

import java.util.List;

public class JsonPracticeShopList extends BaseBean<List<PracticeShopListBean>>{
}
