/* Event bus message: the screens that listen for it close. */
package com.ixnevex.cloud.webtv.yunshang.utils;

public class FinishEvent {
}
