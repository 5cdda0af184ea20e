package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Payload of JsonNewsDetailComment.
 */
public class NewsDetailCommentBean {
}
