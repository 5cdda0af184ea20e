/* Stand-in for the chenenyu Router library (not served): returns true to stop the route. */
package com.chenenyu.router;

import android.content.Context;

public interface RouteInterceptor {
    boolean intercept(Context context, RouteRequest request);
}
