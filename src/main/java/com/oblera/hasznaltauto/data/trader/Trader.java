package com.oblera.hasznaltauto.data.trader;

import com.oblera.hasznaltauto.data.UserDeclaration;
import com.oblera.hasznaltauto.features.business_hours.data.BusinessHoursDto;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the deserialized data of a trader.
 */
@Deprecated
public class Trader {

    /**
     * Related data: the contact info and the other ads of the trader
     */
    @SerializedName("kapcsolodoAdatok")
    public TraderAnyData otherData;

    /**
     * Contains the trader detail data in key value pairs
     */
    @SerializedName("adatok")
    public TraderData data;

    /**
     * Meta data, including the images of the trader
     */
    @SerializedName("meta")
    public TraderMeta meta;

    /**
     * Contains the business hours
     */
    @SerializedName("businessHours")
    public BusinessHoursDto businessHours;

    /**
     * Contains the user declaration
     */
    @SerializedName("userDeclaration")
    public UserDeclaration userDeclaration;
}
