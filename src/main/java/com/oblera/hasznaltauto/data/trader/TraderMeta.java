package com.oblera.hasznaltauto.data.trader;

import com.google.gson.annotations.SerializedName;

/**
 * displayName has no serialized-name annotation, so it maps by its own field name.
 */
public class TraderMeta {
    public String displayName;
    /**
     * Contains the images of the trader
     */
    @SerializedName("kepek")
    public TraderImage pics;

}
