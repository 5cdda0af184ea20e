package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;

/**
 * AdvCount字段为String类型，为计数参数
 */
public class JsonAdvCount extends BaseBean<String>{
}
