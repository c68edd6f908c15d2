/*
 * Request body for one ad code with its comment and the last synced comment; the fields are public
 * and can be changed after construction.
 */
package com.oblera.hasznaltauto.network.request;

import com.google.gson.annotations.SerializedName;

public class ParkingAdRequest {

    @SerializedName("hirkod")
    public long adCode;

    @SerializedName("megjegyzes")
    public String comment;

    @SerializedName("syncedMegjegyzes")
    public String syncedComment;

    public ParkingAdRequest(long adCode, String comment, String syncedComment) {
        this.adCode = adCode;
        this.comment = comment;
        this.syncedComment = syncedComment;
    }
}
