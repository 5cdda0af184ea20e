package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车列表
 */
public class CartItem {

    /**
     * 卖家ID
     */
    public String sellerID;

    /**
     * 卖家名称
     */
    public String sellerName;

    /**
     * 卖家商品
     */
    public List<CartGoodsItem> goods = new ArrayList<>();
}
