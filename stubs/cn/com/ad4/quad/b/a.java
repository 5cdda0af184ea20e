/* Stand-in for the cn.com.ad4 ad SDK's native ad factory (not published; its callers name it b.a): makes a loader
   that serves no ad. */
package cn.com.ad4.quad.b;

import android.content.Context;

import cn.com.ad4.quad.c.c;

public class a {
    public static cn.com.ad4.quad.d.c a(Context context, String adId, c listener) {
        return new cn.com.ad4.quad.d.c(listener);
    }
}
