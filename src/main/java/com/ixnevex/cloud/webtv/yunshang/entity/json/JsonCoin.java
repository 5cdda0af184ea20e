package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;

/**
 * Typed response wrapper whose payload is the coins gained (CoinBean).
 */
public class JsonCoin extends BaseBean<CoinBean> {
}
