/*
 * Binds BaseBean's type argument to a single CatchNewsBean rather than a list.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CatchNewsBean;

public class JsonCatch extends BaseBean<CatchNewsBean>{
}
