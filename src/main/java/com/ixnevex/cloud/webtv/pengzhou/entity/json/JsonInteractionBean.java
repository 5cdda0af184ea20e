package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.InteractionMessageBean;

import java.util.List;

/**
 * Wraps a list of InteractionMessageBean as the payload type of BaseBean.
 */
public class JsonInteractionBean extends BaseBean<List<InteractionMessageBean>> {
}
