/* Stand-in for the LeanCloud SDK (not served): a callback with one result or an error. */
package com.avos.avoscloud;

public abstract class AVCallback<T> {
    public void internalDone(T t, AVException e) {
        internalDone0(t, e);
    }

    protected abstract void internalDone0(T t, AVException e);
}
