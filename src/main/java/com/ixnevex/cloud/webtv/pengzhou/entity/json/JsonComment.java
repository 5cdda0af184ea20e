package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NormalNewsBean;

import java.util.List;

/**
 * Wraps a list of NormalNewsBean.ArticleComment as the payload type of BaseBean.
 */
public class JsonComment extends BaseBean<List<NormalNewsBean.ArticleComment>> {
}
