package com.ixnevex.cloud.webtv.pengzhou.entity.json;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.PictureBean;

/**
 * Wraps a single PictureBean as the BaseBean payload.
 */
public class JsonPicture extends BaseBean<PictureBean> {
}
