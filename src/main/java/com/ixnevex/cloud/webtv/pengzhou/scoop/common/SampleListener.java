package com.ixnevex.cloud.webtv.pengzhou.scoop.common;

/**
 * Player callback that does nothing; callers override only the events they need. The same as the
 * news screens' listener, under the name the scoop and teletext screens use.
 */
public class SampleListener extends com.ixnevex.cloud.webtv.pengzhou.news.video.SampleListener {
}
