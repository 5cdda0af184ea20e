package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.VideoCommentDetailBean;

/**
 * Wraps a single VideoCommentDetailBean as the BaseBean payload.
 */
public class JsonVideoCommentDetail extends BaseBean<VideoCommentDetailBean> {
}
