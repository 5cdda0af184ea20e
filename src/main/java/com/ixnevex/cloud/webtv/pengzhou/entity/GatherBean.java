package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * One entry of the gathered home feed: type says which of the other fields is set. Besides the
 * entries of {@link GatherNews} it can hold a section (catalog) or a live teletext item, and in the
 * other version's feed a circle topic or tag, a scoop plate or scoop, or an activity.
 */
public class GatherBean extends GatherNews {
    private UnionBean catalog;
    private TeleTextBean liveNews;
    private CircleHomeBean topicInfo;
    private CircleHomeBean.TagList circleTag;
    private ScoopTopicBean brokeNewsPlate;
    private ScoopListBean brokeNews;
    private ActDetailsBean activity;

    public UnionBean getCatalog() {
        return catalog;
    }

    public TeleTextBean getLiveNews() {
        return liveNews;
    }

    public CircleHomeBean getTopicInfo() {
        return topicInfo;
    }

    public CircleHomeBean.TagList getCircleTag() {
        return circleTag;
    }

    public ScoopTopicBean getBrokeNewsPlate() {
        return brokeNewsPlate;
    }

    public ScoopListBean getBrokeNews() {
        return brokeNews;
    }

    public ActDetailsBean getActivity() {
        return activity;
    }
}
