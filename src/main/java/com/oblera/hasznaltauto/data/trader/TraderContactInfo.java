package com.oblera.hasznaltauto.data.trader;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Trader contact block: a label plus name/photo entries.
 */
public class TraderContactInfo {

    @SerializedName("label")
    public String label;

    /**
     * Contains the name and photo of the trader
     */
    @SerializedName("fields")
    public List<NamePhoto> fields;
}
