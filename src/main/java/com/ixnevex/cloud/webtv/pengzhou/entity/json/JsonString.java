package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;

/**
 * Wraps a String as the BaseBean payload; callers read only the code.
 */
public class JsonString extends BaseBean<String> {
}
