/* Stand-in for the LeanCloud SDK (not served): the answer to a save. */
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}
