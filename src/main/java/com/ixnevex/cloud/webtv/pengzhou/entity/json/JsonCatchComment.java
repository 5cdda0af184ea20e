package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.CatchSmallBean;

import java.util.List;

/**
 * Wraps a list of CatchSmallBean.Comments as the payload type of BaseBean.
 */
public class JsonCatchComment extends BaseBean<List<CatchSmallBean.Comments>> {
}
