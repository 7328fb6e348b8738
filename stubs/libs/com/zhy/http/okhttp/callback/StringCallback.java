// Stand-in for okhttp-utils' StringCallback: the answer of a RequestCall, as the response body text.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
