package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.pengzhou.entity.UserInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * The friends invited with the user's code: how many in all, and one page of them.
 */
public class ShareFriendListBean implements Serializable {
    private int count;
    private List<UserInfoBean> userList;

    public int getCount() {
        return count;
    }

    public List<UserInfoBean> getUserList() {
        return userList;
    }
}
