/* Stand-in for the AMap search SDK's weather forecast answer (not served): the caller reads nothing from it. */
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
