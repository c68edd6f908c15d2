package com.oblera.hasznaltauto.data.advertisement;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Represent the advertisement additional data
 */
public class AdvertData {

    /**
     * Ordered groups of data fields, each an AdvertGroup.
     */
    @SerializedName("groups")
    public List<AdvertGroup> groups;

    @SerializedName("label")
    public String label;


    /**
     * Getter for the advertisement data groups
     *
     * @return groups
     */
    public List<AdvertGroup> getGroups() {
        return groups;
    }

    /**
     * Getter for the advertisement data box title
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }
}
