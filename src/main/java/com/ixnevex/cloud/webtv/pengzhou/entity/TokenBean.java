package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Payload of JsonToken (answer of the token check).
 */
public class TokenBean {
}
