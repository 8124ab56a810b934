package com.vellatix.hyitong.easy;

import android.app.Application;
import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用入口: 保存全局Context，初始化网络请求(OkHttpUtils)
 */
public class MainApplication extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .addInterceptor(new ServerInterceptor())
                .build());
    }

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * When the system property hyitong.server is set (e.g. http://127.0.0.1:8446), the url goes to
     * that base, keeping its path and query; unset, the code's own hosts stand.
     */
    public static HttpUrl toServer(HttpUrl url) {
        String server = System.getProperty("hyitong.server");
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        if (base == null) {
            return url;
        }
        return url.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build();
    }

    /** Sends every request to {@link #toServer}'s base. */
    static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            return chain.proceed(request.newBuilder().url(toServer(request.url())).build());
        }
    }
}
