package com.oblera.hasznaltauto.data.advertisement;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Represent Advertisement data group
 * inside {@link AdvertData}
 */
public class AdvertGroup {

    /**
     * Fields of this group in server order.
     */
    @SerializedName("fields")
    private List<AdvertField> fields;

    @SerializedName("label")
    private String label;

    @SerializedName("name")
    private String name;


    /**
     * Getter for a data group fields
     *
     * @return fields
     */
    public List<AdvertField> getFields() {
        return fields;
    }

    /**
     * Getter for a group label
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Getter for a group name
     *
     * @return name
     */
    public String getName() {
        return name;
    }
}
