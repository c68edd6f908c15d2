package com.oblera.hasznaltauto.data.trader;

import com.oblera.hasznaltauto.data.LabelValue;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Contains the ads of a trader
 */
public class TraderOtherAds {

    /**
     * Label of the other-ads block, read from "label".
     */
    @SerializedName("label")
    public String label;

    /**
     * Contains the fields of the ads
     */
    @SerializedName("fields")
    public List<LabelValue> fields;

}
