/*
 * Stand-in for the AMap search SDK's weather search (not served): it has no weather source, so
 * searchWeatherAsyn answers the listener on the main thread with an empty live result (code 1000,
 * no live data), which the caller shows as "no weather".
 */
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeatherSearch {

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rCode);
    }

    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final OnWeatherSearchListener target = listener;
        final WeatherSearchQuery asked = query;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (asked == null || asked.getType() == WeatherSearchQuery.WEATHER_TYPE_LIVE) {
                    target.onWeatherLiveSearched(new LocalWeatherLiveResult(null), 1000);
                } else {
                    target.onWeatherForecastSearched(new LocalWeatherForecastResult(), 1000);
                }
            }
        });
    }
}
