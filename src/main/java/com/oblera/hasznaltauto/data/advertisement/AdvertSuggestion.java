package com.oblera.hasznaltauto.data.advertisement;

import q6.c_2;

/**
 * Represent the advertisement suggestion data
 */
public class AdvertSuggestion {

    @c_2("label")
    private String label;

    /**
     * May be null when the response carries no navigator block.
     */
    @c_2("autonavigator")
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
