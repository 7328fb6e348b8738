// Stand-in for okhttp-utils' PostFormBuilder: collects the url, headers, form params and files of a POST.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private final Request.Builder request = new Request.Builder();

    public PostFormBuilder url(String url) {
        request.url(url);
        return this;
    }

    public PostFormBuilder headers(Map<String, String> headers) {
        request.headers(Headers.of(headers));
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        body.addFormDataPart(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        String type = URLConnection.guessContentTypeFromName(filename);
        body.addFormDataPart(name, filename,
                RequestBody.create(file, MediaType.parse(type != null ? type : "application/octet-stream")));
        return this;
    }

    /** A multipart POST; a request with neither params nor files would be refused by OkHttp. */
    public RequestCall build() {
        return new RequestCall(request.post(body.build()).build());
    }
}
