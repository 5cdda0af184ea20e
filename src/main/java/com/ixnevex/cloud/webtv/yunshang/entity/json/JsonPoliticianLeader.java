/*
 * Fixes BaseBean's type argument to List<PoliticianLeaderBean>, giving a concrete class that
 * carries that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianLeaderBean;

import java.util.List;

public class JsonPoliticianLeader extends BaseBean<List<PoliticianLeaderBean>> {
}
