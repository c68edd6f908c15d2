package com.oblera.hasznaltauto.data.advertisement;

import com.google.gson.annotations.SerializedName;

/**
 * Represent the advertisement suggestion data
 */
public class AdvertSuggestion {

    @SerializedName("label")
    private String label;

    /**
     * May be null when the response carries no navigator block.
     */
    @SerializedName("autonavigator")
    private AdvertNavigator autoNavigator;


    /**
     * Getter for the auto navigator data
     *
     * @return autonavigator
     */
    public AdvertNavigator getAutoNavigator() {
        return autoNavigator;
    }
}
