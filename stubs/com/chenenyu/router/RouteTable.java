/* Stand-in for the chenenyu Router library (not served): fills the route name -> activity map. */
package com.chenenyu.router;

import java.util.Map;

public interface RouteTable {
    void handle(Map<String, Class<?>> routes);
}
