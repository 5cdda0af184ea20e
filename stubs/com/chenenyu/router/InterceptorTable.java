/* Stand-in for the chenenyu Router library (not served): fills the interceptor name -> class map. */
package com.chenenyu.router;

import java.util.Map;

public interface InterceptorTable {
    void handle(Map<String, Class<? extends RouteInterceptor>> interceptors);
}
