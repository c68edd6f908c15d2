package com.oblera.hasznaltauto.data.advertisement;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Represent Label Values
 * inside {@link AdvertFacility}
 */
public class LabelValues {

    /**
     * Shared shape for facility groups and other info.
     */
    @SerializedName("label")
    private String label;

    /**
     * Values listed under the label; may be null.
     */
    @SerializedName("values")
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
