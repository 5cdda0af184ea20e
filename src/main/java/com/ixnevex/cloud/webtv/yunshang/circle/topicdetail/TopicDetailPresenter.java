/*
 * Adapts the parent topic presenter to TopicDetailContract's view. loadList and loadTagList start
 * the parent's post and tag-info loads. Each overridden callback then forwards its result to the
 * view, with setError split by type.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import com.ixnevex.cloud.webtv.pengzhou.entity.CircleHomeBean;

import java.util.List;

/**
 * A topic's posts, its info and new comments through the program's topic model, reported to the other version's view.
 */
public class TopicDetailPresenter extends com.ixnevex.cloud.webtv.pengzhou.circle.topicdetail.TopicDetailPresenter {
    private TopicDetailContract.TopicDetailView view;

    public TopicDetailPresenter(TopicDetailContract.TopicDetailView view) {
        // The parent gets no view of its own. The callbacks this class overrides report to the
        // field below instead.
        super(null);
        this.view = view;
    }

    public void loadList(String tagId, String lastId) {
        getDatas(tagId, lastId);
    }

    public void loadTagList(String tagId) {
        getBaseInfo(tagId);
    }

    @Override
    public void setDatas(List<CircleHomeBean> beanList, boolean isMore) {
        view.onListSuccess(beanList, isMore);
    }

    @Override
    public void setError(int type, String msg) {
        // Type 0 is a network error, 2 is empty, 3 is a praise success and 4 is a data error. Any
        // other type, such as 1, counts as a praise failure.
        switch (type) {
            case 0:
                view.showNetError(msg);
                break;
            case 2:
                view.showEmpty(msg);
                break;
            case 3:
                view.onPraiseSuccess(msg);
                break;
            case 4:
                view.showError(msg);
                break;
            default:
                view.onPraiseError(msg);
                break;
        }
    }

    @Override
    public void setBase(CircleHomeBean.TagList bean) {
        view.onTagListSuccess(bean);
    }

    @Override
    public void setBaseError(String msg) {
        view.onTagListError(msg);
    }

    @Override
    public void commentSuccess(int postId, String msg, int code) {
        view.onCommentSuccess(postId, msg, code);
    }

    @Override
    public void commentError(String msg) {
        view.onCommentError(msg);
    }
}
