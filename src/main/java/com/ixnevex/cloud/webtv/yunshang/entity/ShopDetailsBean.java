/*
 * One coupon goods entry, mostly read-only, with five setters that let callers build or edit an
 * entry by hand. The ppzc list is handed out as the very list the bean holds.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A coupon goods item (a list row, or the article of a goods detail).
 */
public class ShopDetailsBean implements Serializable {
    /** A topic entry's id (its item_id is 0). */
    private int id;
    /**
     * A long, not an int, so large item ids fit; it reads 0 when unset.
     */
    private long item_id;
    private String title;
    private String subtitle;
    private String cover;
    private String tag;
    /**
     * Both prices are doubles; nothing here computes the difference between them.
     */
    private double price_pre;
    private double price_behind;
    private int volume;
    /**
     * An int flag, not a boolean; it reads 0 when unset.
     */
    private int is_tmall;
    private String shop_name;
    private String shop_pic;
    private String url_quan;
    private String url_item;
    /**
     * A long with no unit stated here; nothing in this class converts it to a date.
     */
    private long deadline;
    /** The coupon feeds leave out a shop whose list is present but empty; they read only its size. */
    private List<Object> ppzc;

    public int getId() {
        return id;
    }

    /**
     * Returns the held list itself, so a caller's changes to it show up in this bean.
     */
    public List<Object> getPpzc() {
        return ppzc;
    }

    public long getItem_id() {
        return item_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCover() {
        return cover;
    }

    public String getTag() {
        return tag;
    }

    public double getPrice_pre() {
        return price_pre;
    }

    public double getPrice_behind() {
        return price_behind;
    }

    public int getVolume() {
        return volume;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public String getUrl_quan() {
        return url_quan;
    }

    public String getUrl_item() {
        return url_item;
    }

    public long getDeadline() {
        return deadline;
    }

    /**
     * Only item_id, title, subtitle, cover and is_tmall have setters; every other field stays as
     * filled.
     */
    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIs_tmall(int is_tmall) {
        this.is_tmall = is_tmall;
    }
}
