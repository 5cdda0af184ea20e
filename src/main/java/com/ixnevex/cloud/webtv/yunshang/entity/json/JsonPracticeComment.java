/*
 * Fixes BaseBean's type argument to List<PracticeCommentBean>, giving a concrete class that
 * carries that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeCommentBean;

import java.util.List;

public class JsonPracticeComment extends BaseBean<List<PracticeCommentBean>> {
}
