/*
 * Binds BaseBean's type argument to List<ProgramBean> and adds no fields or methods.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ProgramBean;

import java.util.List;

public class JsonProgram extends BaseBean<List<ProgramBean>> {
}
