package com.oblera.hasznaltauto.data.advertisement;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Represent the advertisement auto navigator data
 */
public class AdvertNavigator {

    /**
     * Title of the navigator box.
     */
    @SerializedName("label")
    private String label;

    /**
     * Entries shown in the navigator box.
     */
    @SerializedName("fields")
    private List<NavigatorField> fields;


    /**
     * Getter for the navigator fields
     *
     * @return fields
     */
    public List<NavigatorField> getFields() {
        return fields;
    }

    /**
     * Getter for the navigator box title
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }
}
