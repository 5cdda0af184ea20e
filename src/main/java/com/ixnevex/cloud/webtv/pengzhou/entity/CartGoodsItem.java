package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One goods item of a cart; CartItem holds a list of them.
 */
public class CartGoodsItem {
}
