/*
 * Extends BaseBean raw, with no type argument, so its payload type is left unbound.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;

public class JsonCode extends BaseBean {
}
