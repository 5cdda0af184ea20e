/* Stand-in for the chenenyu Router library (not served): the route being opened and what goes with it. */
package com.chenenyu.router;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class RouteRequest {
    final String path;
    final Bundle extras = new Bundle();
    final List<String> interceptors = new ArrayList<>();
    boolean skipInterceptors;
    int requestCode = -1;
    int enterAnim;
    int exitAnim;

    RouteRequest(String path) {
        this.path = path;
    }
}
