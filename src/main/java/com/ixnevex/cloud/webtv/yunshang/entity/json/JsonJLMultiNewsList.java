/*
 * Fixes BaseBean's type argument to List<JLMultiNewsListBean>, giving a concrete class that
 * carries that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.JLMultiNewsListBean;

import java.util.List;

public class JsonJLMultiNewsList extends BaseBean<List<JLMultiNewsListBean>> {
}
