package com.ixnevex.cloud.webtv.yunshang.base;

import com.ixnevex.cloud.webtv.pengzhou.base.JsonGenericsSerializator;

/**
 * The other version's name for the program's Gson parser of answers.
 */
public class JsonParser<T> extends JsonGenericsSerializator {
}
