/* Stand-in for the zhy okhttputils library (not served): a GET with the params in the query. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(urlWithParams()).tag(tag).get().build());
    }
}
