package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseBean;
import com.ixnevex.cloud.webtv.pengzhou.entity.ActivityImageBean;

import java.util.List;

/**
 * Answer of act/album: the activity's pictures.
 */
public class AlbumClass extends BaseBean<List<ActivityImageBean>> {
}
