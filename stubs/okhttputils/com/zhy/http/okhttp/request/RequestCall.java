// Stand-in for com.zhy:okhttputils: a built request; execute() enqueues it on OkHttp's threads and
// hands a successful (2xx) reply to the callback's onResponse, anything else to onError, on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Call getCall() {
        return call;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // The id is always 0 here, unlike the library, which takes it from the id set on the
        // request builder.
        final int id = 0;
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                fail(utils, callback, c, e, id);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                final T result;
                try {
                    // Unlike the library, this stub never calls the callback's validateReponse,
                    // onBefore or onAfter.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    result = callback.parseNetworkResponse(response, id);
                } catch (Exception e) {
                    fail(utils, callback, c, e, id);
                    return;
                } finally {
                    response.close();
                }
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result, id);
                    }
                });
            }
        });
    }

    private static void fail(OkHttpUtils utils, final Callback<?> callback, final Call c,
                             final Exception e, final int id) {
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(c, e, id);
            }
        });
    }
}
