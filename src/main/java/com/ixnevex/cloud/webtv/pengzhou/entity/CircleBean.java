/*
 * Declares a class with no members; instances carry no data.
 */
package com.ixnevex.cloud.webtv.pengzhou.entity;

public class CircleBean {
}
