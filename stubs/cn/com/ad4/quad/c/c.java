/* Stand-in for the cn.com.ad4 ad SDK's native ad listener (not published; its callers name it c.c). */
package cn.com.ad4.quad.c;

import cn.com.ad4.quad.a.a;

public interface c {
    /** An ad was loaded. */
    void a(a ad);

    /** No ad: an error code and message. */
    void a(int code, String message);
}
