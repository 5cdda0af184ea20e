/* Stand-in for LeanCloud IM (not served): the error a failed IM call reports. */
package com.avos.avoscloud.im.v2;

public class AVIMException extends Exception {
    public AVIMException(String message) {
        super(message);
    }
}
