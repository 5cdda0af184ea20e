/*
 * Activity with no behavior of its own beyond what BaseActivity provides.
 */
package com.ixnevex.cloud.webtv.pengzhou.home.messageactivity;

import com.ixnevex.cloud.webtv.pengzhou.base.BaseActivity;

public class MsgCommonActivity extends BaseActivity {}
