/*
 * Fixes BaseBean's type argument to List<PoliticianRecordBean>, giving a concrete class that
 * carries that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PoliticianRecordBean;

import java.util.List;

public class JsonPoliticianRecord extends BaseBean<List<PoliticianRecordBean>> {
}
