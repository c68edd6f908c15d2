package com.oblera.hasznaltauto.data.advertisement;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Represent the advertisement facility groups
 */
public class AdvertFacility {

    /**
     * Title shown above the facility groups.
     */
    @SerializedName("label")
    private String label;

    /**
     * Each group is a label with its list of values.
     */
    @SerializedName("groups")
    private List<LabelValues> groups;


    /**
     * Getter for the advertisement facility groups
     *
     * @return groups
     */
    public List<LabelValues> getGroups() {
        return groups;
    }

    /**
     * Getter for the facility box title
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }
}
