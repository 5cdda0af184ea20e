package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextListBean;

import java.util.List;

/**
 * Wraps a list of TeleTextListBean as the payload type of BaseBean.
 */
public class JsonTeleTextList extends BaseBean<List<TeleTextListBean>> {
}
