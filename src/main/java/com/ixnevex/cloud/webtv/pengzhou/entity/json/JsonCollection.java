/*
 * Binds BaseBean's type argument to List<NewsCollectionBean>; the class adds no members of its
 * own.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsCollectionBean;

import java.util.List;

public class JsonCollection extends BaseBean<List<NewsCollectionBean>> {
}
