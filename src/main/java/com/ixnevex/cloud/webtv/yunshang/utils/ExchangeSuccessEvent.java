/* Event bus message: a score shop exchange went through. */
package com.ixnevex.cloud.webtv.yunshang.utils;

public class ExchangeSuccessEvent {
}
