/* Stand-in for the qinanyu bannerview library (not served): makes a new SimpleHolder for each banner page. */
package com.qinanyu.bannerview.holder;

public interface SimpleHolderCreator<T> {
    Object createHolder();
}
