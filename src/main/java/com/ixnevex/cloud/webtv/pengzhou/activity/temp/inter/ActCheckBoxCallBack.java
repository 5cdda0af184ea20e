/*
 * Reports a multi-choice toggle by position, name and state, returning a boolean.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter;

public interface ActCheckBoxCallBack {
    //多选的回调
    boolean onCheck(int position, String name, boolean isChecked);
}
