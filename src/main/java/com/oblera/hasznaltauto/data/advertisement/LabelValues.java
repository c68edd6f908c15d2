package com.oblera.hasznaltauto.data.advertisement;

import java.util.List;

import q6.c_2;

/**
 * Represent Label Values
 * inside {@link AdvertFacility}
 */
public class LabelValues {

    /**
     * Shared shape for facility groups and other info.
     */
    @c_2("label")
    private String label;

    /**
     * Values listed under the label; may be null.
     */
    @c_2("values")
    private List<String> values;


    /**
     * Getter a group label
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Getter the group's values
     *
     * @return values
     */
    public List<String> getValues() {
        return values;
    }
}
