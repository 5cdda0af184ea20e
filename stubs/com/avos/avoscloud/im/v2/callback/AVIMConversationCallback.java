/* Stand-in for LeanCloud IM (not served): the answer to joining a conversation or sending to it. */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {
    public abstract void done(AVIMException e);
}
