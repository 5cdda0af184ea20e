/* Stand-in for the LeanCloud SDK (not served): the error a failed SDK call reports. */
package com.avos.avoscloud;

public class AVException extends Exception {
    public AVException(String message) {
        super(message);
    }
}
