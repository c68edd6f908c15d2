package com.oblera.hasznaltauto.data.advertisement;

import java.util.List;

import q6.c_2;

/**
 * Represent the advertisement additional data
 */
public class AdvertData {

    /**
     * Ordered groups of data fields, each an AdvertGroup.
     */
    @c_2("groups")
    public List<AdvertGroup> groups;

    @c_2("label")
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
