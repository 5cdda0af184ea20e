/*
 * Fixes BaseBean's type argument to a list of the ContractBean type nested in
 * PracticeVolunteerSignActivity, giving a concrete class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.PracticeVolunteerSignActivity;

import java.util.List;

public class JsonPracitceContract extends BaseBean<List<PracticeVolunteerSignActivity.ContractBean>> {
}
