/** Stand-in for okhttputils' GetBuilder/PostFormBuilder/PostStringBuilder (library not served): builds an OkHttp 3 request. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestBuilder {
    public static final int GET = 0, POST_FORM = 1, POST_STRING = 2;
    private final int kind;
    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<Object[]> files = new ArrayList<>();
    private String content = "";
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public RequestBuilder(int kind) {
        this.kind = kind;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public RequestBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public RequestBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestCall build() {
        Request.Builder b = new Request.Builder().url(url);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getKey() != null && h.getValue() != null) {
                b.header(h.getKey(), h.getValue());
            }
        }
        if (kind == POST_STRING) {
            b.post(RequestBody.create(mediaType, content == null ? "" : content));
        } else if (kind == POST_FORM) {
            if (files.isEmpty()) {
                // With no files the form body is always empty, because this builder has no
                // addParams, unlike okhttputils' PostFormBuilder.
                b.post(new FormBody.Builder().build());
            } else {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Object[] f : files) {
                    mb.addFormDataPart((String) f[0], (String) f[1],
                            RequestBody.create(MediaType.parse("application/octet-stream"), (File) f[2]));
                }
                b.post(mb.build());
            }
        }
        return new RequestCall(b.build());
    }
}
