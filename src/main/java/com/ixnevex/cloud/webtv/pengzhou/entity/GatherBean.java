package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One entry of the gathered home feed: type says which of the other fields is set. Besides the
 * entries of {@link GatherNews} it can hold a section (catalog) or a live teletext item.
 */
public class GatherBean extends GatherNews {
    private UnionBean catalog;
    private TeleTextBean liveNews;

    public UnionBean getCatalog() {
        return catalog;
    }

    public TeleTextBean getLiveNews() {
        return liveNews;
    }
}
