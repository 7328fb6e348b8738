// Stand-in for okhttp-utils' OkHttpUtils: holds the OkHttpClient that its requests go through.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;

    private OkHttpUtils(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttpUtils initClient(OkHttpClient client) {
        // This replaces any earlier client, whereas the library's initClient keeps the instance it
        // made first.
        instance = new OkHttpUtils(client);
        return instance;
    }

    public static OkHttpClient client() {
        if (instance == null) initClient(new OkHttpClient());
        return instance.client;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
