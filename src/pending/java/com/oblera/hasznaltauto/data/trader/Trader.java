package com.oblera.hasznaltauto.data.trader;

import com.oblera.hasznaltauto.data.UserDeclaration;
import com.oblera.hasznaltauto.features.business_hours.data.BusinessHoursDto;

import q6.c_2;

/**
 * Holds the deserialized data of a trader.
 */
@Deprecated
public class Trader {

    /**
     * Related data: the contact info and the other ads of the trader
     */
    @c_2("kapcsolodoAdatok")
    public TraderAnyData otherData;

    /**
     * Contains the trader detail data in key value pairs
     */
    @c_2("adatok")
    public TraderData data;

    /**
     * Meta data, including the images of the trader
     */
    @c_2("meta")
    public TraderMeta meta;

    /**
     * Contains the business hours
     */
    @c_2("businessHours")
    public BusinessHoursDto businessHours;

    /**
     * Contains the user declaration
     */
    @c_2("userDeclaration")
    public UserDeclaration userDeclaration;
}
