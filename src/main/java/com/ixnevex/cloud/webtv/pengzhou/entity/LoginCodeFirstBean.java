package com.ixnevex.cloud.webtv.pengzhou.entity;

/**
 * Answer of the first-login check. Same answer as LoginFirstBean, so JsonLoginFirst serves both login screens.
 */
public class LoginCodeFirstBean extends LoginFirstBean {
}
