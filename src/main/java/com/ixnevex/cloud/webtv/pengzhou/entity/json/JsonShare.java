package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;

/**
 * Wraps a String (the share address) as the BaseBean payload.
 */
public class JsonShare extends BaseBean<String> {
}
