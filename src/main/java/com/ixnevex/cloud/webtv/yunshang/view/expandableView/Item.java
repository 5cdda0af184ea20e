package com.ixnevex.cloud.webtv.yunshang.view.expandableView;

/**
 * A cell of an expandable grid: a catalog and its name.
 */
public class Item {

    private final String catalogId;
    private final String name;

    public Item(String catalogId, String name) {
        this.catalogId = catalogId;
        this.name = name;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getName() {
        return name;
    }
}
