/*
 * Gson wrapper for the distance_km value of one list entry.
 */
package com.oblera.hasznaltauto.data.adlist;

import com.google.gson.annotations.SerializedName;

public class AdDistance {

    @SerializedName("distance_km")
    private int distance;

    public int getDistance() {
        return distance;
    }
}
