package com.ixnevex.cloud.webtv.pengzhou.entity;

import java.io.Serializable;

/**
 * Serializable but has no fields, so a serialized instance carries no data.
 */
public class TownDetailBean implements Serializable{
}
