/*
 * Binds BaseBean's type argument to a single PhotoNewsBean and adds no members.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PhotoNewsBean;

public class JsonPhotoNews extends BaseBean<PhotoNewsBean> {
}
