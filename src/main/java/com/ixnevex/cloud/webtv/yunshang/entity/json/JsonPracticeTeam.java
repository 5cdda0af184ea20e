/*
 * Fixes BaseBean's type argument to List<PracticeTeamBean>, giving a concrete class that carries
 * that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

import java.util.List;

public class JsonPracticeTeam extends BaseBean<List<PracticeTeamBean>> {
}
