package com.oblera.hasznaltauto.data.trader;

import java.util.List;

import q6.c_2;

/**
 * Related trader data; either field is null when its key is missing from the payload.
 */
public class TraderAnyData {

    /**
     * Other ads of trader
     */
    @c_2("tovabbiJarmuvek")
    public List<TraderOtherAds> otherAds;

    /**
     * Contains the contact info
     */
    @c_2("kontaktInfo")
    public TraderContactInfo contactInfo;
}
