/*
 * Fixes BaseBean's type argument to a single PracticeIsVolunteerBean, giving a concrete class that
 * carries that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;

public class JsonPracticeIsVolunteer extends BaseBean<PracticeIsVolunteerBean> {
}
