/*
 * Binds BaseBean's type argument to List<NewsDetailCommentBean>; every member it has comes from
 * BaseBean.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsDetailCommentBean;

import java.util.List;

public class JsonNewsDetailComment extends BaseBean<List<NewsDetailCommentBean>> {
}
