package com.ixnevex.cloud.webtv.yunshang.utils;

/**
 * Posted by the activity page's input bar: the vote tab submits the selected votes.
 */
public class VoteSubmitEvent {
}
