/* Stand-in for the qinanyu bannerview library (not served): told which item of the data list a banner page click was on. */
package com.qinanyu.bannerview.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
