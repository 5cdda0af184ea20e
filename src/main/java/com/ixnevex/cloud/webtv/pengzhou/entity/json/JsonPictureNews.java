/*
 * Binds BaseBean's type argument to a single PictureInfoBean and adds no members.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PictureInfoBean;

public class JsonPictureNews extends BaseBean<PictureInfoBean>{
}
