/*
 * Describes one score-shop item as read-only data. It has two nested types: ShopDetailImage wraps
 * each picture URL, and Shop holds the shop's address and phone.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A thing of the score shop, with its pictures and the shop that hands it out.
 */
public class PracticeShopListBean implements Serializable {
    private int id;
    private String itemName;
    private String itemPic;
    private String itemDesc;
    /**
     * point, receipt, stock and total are plain ints; nothing here checks that stock stays within
     * total.
     */
    private int point;
    private int receipt;
    private int stock;
    private int total;
    /**
     * Null unless filled; check it before iterating.
     */
    private List<ShopDetailImage> imgs;
    private Shop shop;

    public int getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemPic() {
        return itemPic;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public int getPoint() {
        return point;
    }

    public int getReceipt() {
        return receipt;
    }

    public int getStock() {
        return stock;
    }

    public int getTotal() {
        return total;
    }

    public List<ShopDetailImage> getImgs() {
        return imgs;
    }

    public Shop getShop() {
        return shop;
    }

    /** A picture of the thing. */
    public static class ShopDetailImage implements Serializable {
        /**
         * Each picture is wrapped in its own object, so read getUrl() for each entry.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /** The shop. */
    public static class Shop implements Serializable {
        /**
         * Shop holds only address and phone; the item's own id and name stay on the outer class.
         */
        private String address;
        private String phone;

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }
}
