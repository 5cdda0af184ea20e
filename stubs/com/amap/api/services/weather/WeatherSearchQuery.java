/* Stand-in for the AMap search SDK's weather query (not served): the city and the kind of weather asked for. */
package com.amap.api.services.weather;

public class WeatherSearchQuery {
    /** 实时天气 */
    public static final int WEATHER_TYPE_LIVE = 1;

    private final String city;
    private final int type;

    public WeatherSearchQuery(String city, int type) {
        this.city = city;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
