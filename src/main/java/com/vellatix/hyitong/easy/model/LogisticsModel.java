/*
 * Holds one tracking entry as two strings, a status description and its track date, read and
 * written through plain accessors with no parsing.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class LogisticsModel implements Serializable {
    private String StatusDesc;
    private String TrackDate;

    public String getStatusDesc() {
        return StatusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        StatusDesc = statusDesc;
    }

    public String getTrackDate() {
        return TrackDate;
    }

    public void setTrackDate(String trackDate) {
        TrackDate = trackDate;
    }
}
