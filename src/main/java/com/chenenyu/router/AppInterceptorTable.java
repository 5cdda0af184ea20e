/*
 * Registers LoginInterceptor under the name "login" in the interceptor map the caller supplies.
 */
package com.chenenyu.router;

import com.ixnevex.cloud.webtv.pengzhou.utils.LoginInterceptor;

import java.util.Map;

public class AppInterceptorTable implements InterceptorTable {
    @Override
    public void handle(Map<String, Class<? extends RouteInterceptor>> interceptors) {
        interceptors.put("login", LoginInterceptor.class);
    }
}
