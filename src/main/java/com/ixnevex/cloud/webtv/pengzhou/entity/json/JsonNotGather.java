/*
 * Names a BaseBean whose payload is a list of NewsBean; the subclass adds no members of its own.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.NewsBean;

import java.util.List;

public class JsonNotGather extends BaseBean<List<NewsBean>> {
}
