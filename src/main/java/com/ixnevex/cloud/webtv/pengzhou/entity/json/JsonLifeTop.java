/*
 * Binds BaseBean's type argument to List<LifeTopBean> and adds nothing to BaseBean.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.LifeTopBean;

import java.util.List;

public class JsonLifeTop extends BaseBean<List<LifeTopBean>> {
}
