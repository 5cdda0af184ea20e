package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;

import java.util.List;

/**
 * Typed response wrapper whose payload is a list of coupon goods (a special, rank or 9.9 list).
 */
public class AlbumShopBean extends BaseBean<List<ShopDetailsBean>> {
}
