package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VideoCommentDetailBean;

import java.util.List;

/**
 * Wraps a list of VideoCommentDetailBean.Comments as the payload type of BaseBean.
 */
public class JsonNewComment extends BaseBean<List<VideoCommentDetailBean.Comments>> {
}
