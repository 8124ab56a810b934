package com.vellatix.hyitong.easy.model;

import java.io.Serializable;
import java.util.List;

/**
 * A picture (or video) tile: picID/picUrl as the server lists them, localUrl/netUrl the shown and
 * uploaded paths, videoLocalUrl/videoNetUrl for a video, type e.g. "show"/"close".
 */
public class PicUrlModel implements Serializable {
    private String picID;
    private String picUrl;
    private String type;
    private String localUrl;
    private String netUrl;
    private String videoLocalUrl;
    private String videoNetUrl;

    public String getPicID() {
        return picID;
    }

    public void setPicID(String picID) {
        this.picID = picID;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public String getVideoLocalUrl() {
        return videoLocalUrl;
    }

    public void setVideoLocalUrl(String videoLocalUrl) {
        this.videoLocalUrl = videoLocalUrl;
    }

    public String getVideoNetUrl() {
        return videoNetUrl;
    }

    public void setVideoNetUrl(String videoNetUrl) {
        this.videoNetUrl = videoNetUrl;
    }

    /** Takes every tile uploaded under netUrl off the list, e.g. after that upload failed. */
    public static void removeByNetUrl(List<PicUrlModel> list, String netUrl) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (netUrl != null && netUrl.equals(list.get(i).getNetUrl())) {
                list.remove(i);
            }
        }
    }
}
