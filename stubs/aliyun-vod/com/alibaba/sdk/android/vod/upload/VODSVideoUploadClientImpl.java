// Stand-in for Aliyun VOD short-video upload SDK's VODSVideoUploadClientImpl (not served by any
// registry). It uploads to the server replacement: each file's raw bytes are POSTed on a background
// thread to System.getProperty("hyitong.server") + "/vod/upload?fileName=<name>", which answers
// {"VideoId":"...","ImageUrl":"..."}. Success reports the video's VideoId and the cover's ImageUrl;
// an unset property, a missing file or a failed request reports onUploadFailed. Callbacks run on
// the main thread; none after release().
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VODSVideoUploadClientImpl {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private volatile boolean released;

    public VODSVideoUploadClientImpl(Context context) {
    }

    public void init() {
        client = new OkHttpClient();
        released = false;
    }

    public void release() {
        released = true;
    }

    /**
     * Ignores its arguments in this stub, unlike the Aliyun SDK, which takes the new STS
     * credentials for later uploads; uploads here use no credentials.
     */
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expireTime) {
    }

    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String server = System.getProperty("hyitong.server");
                try {
                    if (server == null || server.isEmpty()) {
                        throw new IllegalStateException("no VOD service (hyitong.server is not set)");
                    }
                    final String videoId = upload(server, info.getVideoPath()).getString("VideoId");
                    final String imageUrl = info.getImagePath() == null ? null
                            : upload(server, info.getImagePath()).getString("ImageUrl");
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadSucceed(videoId, imageUrl);
                        }
                    });
                } catch (final Exception e) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onUploadFailed("UploadFailed", String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private JSONObject upload(String server, String path) throws Exception {
        File file = new File(path);
        if (!file.isFile()) {
            throw new IllegalArgumentException("no such file: " + path);
        }
        HttpUrl url = HttpUrl.get(server + "/vod/upload").newBuilder()
                .addQueryParameter("fileName", file.getName()).build();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        OkHttpClient c = client != null ? client : new OkHttpClient();
        try (Response response = c.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            return JSON.parseObject(response.body().string());
        }
    }

    private void deliver(final Runnable r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    r.run();
                }
            }
        });
    }
}
