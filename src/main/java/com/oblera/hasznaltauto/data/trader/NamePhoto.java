/*
 * Gson model pairing a name field ("nev") with a photo field ("foto"), each a label-value.
 */
package com.oblera.hasznaltauto.data.trader;

import com.oblera.hasznaltauto.data.LabelValue;

import com.google.gson.annotations.SerializedName;

public class NamePhoto {
    @SerializedName("nev")
    public LabelValue name;
    @SerializedName("foto")
    public LabelValue photo;

}
