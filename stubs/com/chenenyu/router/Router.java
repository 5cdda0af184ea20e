/*
 * Stand-in for the chenenyu Router library (not served): resolves a route name through the app's
 * AppRouteTable, runs the named interceptors from AppInterceptorTable and starts the activity with
 * the extras, request code and animation the caller gave.
 */
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Router {
    private static final String TAG = "Router";
    private static Map<String, Class<?>> routes;
    private static Map<String, Class<? extends RouteInterceptor>> interceptorClasses;
    private static final Map<String, RouteInterceptor> interceptorInstances = new HashMap<>();

    private final RouteRequest request;

    private Router(String path) {
        request = new RouteRequest(path);
    }

    /** Loads the app's route and interceptor tables. */
    public static void initialize(android.content.Context context) {
        loadTables();
    }

    public static Router build(String path) {
        return new Router(path);
    }

    public Router with(String key, Object value) {
        Bundle extras = request.extras;
        if (value == null || value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            extras.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            extras.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            extras.putFloat(key, (Float) value);
        } else if (value instanceof CharSequence) {
            extras.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        } else {
            throw new IllegalArgumentException("Unsupported extra type for key " + key + ": " + value.getClass());
        }
        return this;
    }

    public Router with(Bundle bundle) {
        if (bundle != null) {
            request.extras.putAll(bundle);
        }
        return this;
    }

    public Router anim(int enterAnim, int exitAnim) {
        request.enterAnim = enterAnim;
        request.exitAnim = exitAnim;
        return this;
    }

    public Router requestCode(int requestCode) {
        request.requestCode = requestCode;
        return this;
    }

    public Router addInterceptors(String... names) {
        for (String name : names) {
            request.interceptors.add(name);
        }
        return this;
    }

    public Router skipInterceptors() {
        request.skipInterceptors = true;
        return this;
    }

    public void go(Context context) {
        Intent intent = prepare(context);
        if (intent == null) {
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        if (request.requestCode >= 0) {
            activity.startActivityForResult(intent, request.requestCode);
        } else {
            activity.startActivity(intent);
        }
        if (request.enterAnim != 0 || request.exitAnim != 0) {
            activity.overridePendingTransition(request.enterAnim, request.exitAnim);
        }
    }

    public void go(Fragment fragment) {
        Intent intent = prepare(fragment.getContext());
        if (intent == null) {
            return;
        }
        if (request.requestCode >= 0) {
            fragment.startActivityForResult(intent, request.requestCode);
        } else {
            fragment.startActivity(intent);
        }
        if ((request.enterAnim != 0 || request.exitAnim != 0) && fragment.getActivity() != null) {
            fragment.getActivity().overridePendingTransition(request.enterAnim, request.exitAnim);
        }
    }

    /** Resolves the route and runs its interceptors; null when the route is unknown or intercepted. */
    private Intent prepare(Context context) {
        loadTables();
        // The path must match a route name exactly. The library also accepts full URIs and passes
        // their query parameters on as extras.
        Class<?> target = routes.get(request.path);
        if (target == null) {
            // An unknown route only logs a warning here. The library also reports it to a
            // RouteCallback, and this stub has no way to register one.
            Log.w(TAG, "No route for: " + request.path);
            return null;
        }
        if (!request.skipInterceptors) {
            // Only the interceptors named through addInterceptors run. The library also runs
            // global interceptors and those bound to a route in its Route annotation.
            for (String name : request.interceptors) {
                RouteInterceptor interceptor = interceptor(name);
                if (interceptor != null && interceptor.intercept(context, request)) {
                    return null;
                }
            }
        }
        // Every target is started as an activity. The library can also return a Fragment route
        // through getFragment, which this stub lacks.
        Intent intent = new Intent(context, target);
        intent.putExtras(request.extras);
        return intent;
    }

    private static synchronized RouteInterceptor interceptor(String name) {
        RouteInterceptor interceptor = interceptorInstances.get(name);
        if (interceptor == null) {
            Class<? extends RouteInterceptor> cls = interceptorClasses.get(name);
            if (cls == null) {
                Log.w(TAG, "No interceptor named: " + name);
                return null;
            }
            try {
                interceptor = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create interceptor " + cls.getName(), e);
            }
            interceptorInstances.put(name, interceptor);
        }
        return interceptor;
    }

    /** The route and interceptor tables are the app's AppRouteTable and AppInterceptorTable. */
    private static synchronized void loadTables() {
        if (routes != null) {
            return;
        }
        Map<String, Class<?>> routeMap = new HashMap<>();
        Map<String, Class<? extends RouteInterceptor>> interceptorMap = new HashMap<>();
        try {
            ((RouteTable) Class.forName("com.chenenyu.router.AppRouteTable").newInstance()).handle(routeMap);
            ((InterceptorTable) Class.forName("com.chenenyu.router.AppInterceptorTable").newInstance()).handle(interceptorMap);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the route tables", e);
        }
        interceptorClasses = interceptorMap;
        routes = routeMap;
    }
}
