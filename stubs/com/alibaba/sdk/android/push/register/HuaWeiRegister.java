/* Stand-in for the Aliyun push SDK's Huawei channel (not served): there is no vendor channel here; does nothing. */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
