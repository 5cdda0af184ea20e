/*
 * Fixes BaseBean's type argument to List<PracticeScoreMyShoppingBean>, giving a concrete class
 * that carries that exact element type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreMyShoppingBean;

import java.util.List;

public class JsonPracticeScoreMyShopping extends BaseBean<List<PracticeScoreMyShoppingBean>> {
}
