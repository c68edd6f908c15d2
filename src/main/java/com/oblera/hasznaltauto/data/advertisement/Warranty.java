package com.oblera.hasznaltauto.data.advertisement;

import q6.c_2;

/**
 * Represent the advertisement warranty data
 */
public class Warranty {

    @c_2("label")
    private String label;

    /**
     * Single field object, not a list, despite the plural key.
     */
    @c_2("fields")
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
