/* Stand-in for the zhy okhttputils library (not served): a POST whose body is the given bytes. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostByteBuilder extends OkHttpRequestBuilder<PostByteBuilder> {
    private byte[] content;
    private MediaType mediaType = MediaType.parse("application/octet-stream");

    public PostByteBuilder content(byte[] content) {
        this.content = content;
        return this;
    }

    public PostByteBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = RequestBody.create(mediaType, content == null ? new byte[0] : content);
        return new RequestCall(new Request.Builder().url(urlWithParams()).tag(tag).post(body).build());
    }
}
