package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CatchSmallBean;

/**
 * Wraps a single CatchSmallBean as the BaseBean payload.
 */
public class JsonCatchSmall extends BaseBean<CatchSmallBean> {
}
