package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TeleTextLiveBean;

import java.util.List;

/**
 * Wraps a list of TeleTextLiveBean as the payload type of BaseBean.
 */
public class JsonTeleTextLive extends BaseBean<List<TeleTextLiveBean>> {
}
