/* Event bus message: the practice home tells its news list which catalog to load. */
package com.ixnevex.cloud.webtv.yunshang.utils;

public class CatalogEvent {
    private final String categoryId;

    public CatalogEvent(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
