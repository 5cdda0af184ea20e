/*
 * Names a BaseBean whose payload is a list of SectionBean; the subclass adds no members of its
 * own.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.SectionBean;

import java.util.List;

public class JsonSection extends BaseBean<List<SectionBean>> {
}
