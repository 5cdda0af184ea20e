/*
 * Binds BaseBean's type argument to List<TownBean> and adds no members of its own.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.TownBean;

import java.util.List;

public class JsonTown extends BaseBean<List<TownBean>> {
}
