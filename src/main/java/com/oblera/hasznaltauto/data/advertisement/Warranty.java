package com.oblera.hasznaltauto.data.advertisement;

import com.google.gson.annotations.SerializedName;

/**
 * Represent the advertisement warranty data
 */
public class Warranty {

    @SerializedName("label")
    private String label;

    /**
     * Single field object, not a list, despite the plural key.
     */
    @SerializedName("fields")
    private WarrantyField fields;


    /**
     * Getter for the advertisement warranty data
     *
     * @return fields
     */
    public WarrantyField getFields() {
        return fields;
    }

    /**
     * Getter for the warranty box title
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }
}
