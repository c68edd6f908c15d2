package com.oblera.hasznaltauto.network.request;

import q6.c_2;

public class ParkingAdRequest {

    @c_2("hirkod")
    public long adCode;

    @c_2("megjegyzes")
    public String comment;

    /**
     * The comment value last synced, sent alongside the current one.
     */
    @c_2("syncedMegjegyzes")
    public String syncedComment;

    public ParkingAdRequest(long adCode, String comment, String syncedComment) {
        this.adCode = adCode;
        this.comment = comment;
        this.syncedComment = syncedComment;
    }
}
