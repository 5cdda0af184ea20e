/*
 * Fixes BaseBean's type argument to List<PoliticianHomeBean>, giving a concrete class that carries
 * that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianHomeBean;

import java.util.List;

public class JsonPoliticianHome extends BaseBean<List<PoliticianHomeBean>> {
}
