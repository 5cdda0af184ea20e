/*
 * Fixes BaseBean's type argument to List<LuckDrawAdvBean>, giving a concrete class that carries
 * that type.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.LuckDrawAdvBean;

import java.util.List;

public class JsonLuckDrawAdv extends BaseBean<List<LuckDrawAdvBean>> {
}
