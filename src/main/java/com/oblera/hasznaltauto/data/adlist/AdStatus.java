package com.oblera.hasznaltauto.data.adlist;

import com.google.gson.annotations.SerializedName;

/**
 * Model to handle ad status from backend
 */
public enum AdStatus {
    /**
     * Backend status strings mapped by Gson.
     */
    @SerializedName("aktiv")
    active,
    @SerializedName("inaktiv")
    inactive
}
