/*
 * Reports a single-choice option's position, name and checked state.
 */
package com.ixnevex.cloud.webtv.pengzhou.activity.temp.inter;

public interface ActRadioButtonCallBack {
    //单选的回调
    void onRadioCheck(int position, String name, boolean isChecked);

}
