package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Payload of JsonCatch.
 */
public class CatchNewsBean {
}
