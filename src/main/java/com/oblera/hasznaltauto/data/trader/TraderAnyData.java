package com.oblera.hasznaltauto.data.trader;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Related trader data; either field is null when its key is missing from the payload.
 */
public class TraderAnyData {

    /**
     * Other ads of trader
     */
    @SerializedName("tovabbiJarmuvek")
    public List<TraderOtherAds> otherAds;

    /**
     * Contains the contact info
     */
    @SerializedName("kontaktInfo")
    public TraderContactInfo contactInfo;
}
