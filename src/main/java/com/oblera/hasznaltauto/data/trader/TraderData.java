package com.oblera.hasznaltauto.data.trader;

import com.oblera.hasznaltauto.data.LabelValue;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Contains the key-value pairs, as the field data of a trader
 */
public class TraderData {

    /**
     * Key field is the name of the info, value is the data field which contains the value
     */
    @SerializedName("fields")
    public Map<String, LabelValue> fields;

}
