// Stand-in for Aliyun VOD upload SDK's com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo:
// what one upload sends (the video file and its cover picture).
package com.alibaba.sdk.android.vod.upload.session;

public class VodSessionCreateInfo {
    private String videoPath;
    private String imagePath;

    public String getVideoPath() {
        return videoPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public static class Builder {
        private final VodSessionCreateInfo info = new VodSessionCreateInfo();

        public Builder setVideoPath(String videoPath) {
            info.videoPath = videoPath;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            info.imagePath = imagePath;
            return this;
        }

        public VodSessionCreateInfo build() {
            return info;
        }
    }
}
