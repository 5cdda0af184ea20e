package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Payload of JsonPictureNews.
 */
public class PictureInfoBean {
}
