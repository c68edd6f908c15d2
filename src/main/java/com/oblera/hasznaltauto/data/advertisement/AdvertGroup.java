package com.oblera.hasznaltauto.data.advertisement;

import java.util.List;

import q6.c_2;

/**
 * Represent Advertisement data group
 * inside {@link AdvertData}
 */
public class AdvertGroup {

    /**
     * Fields of this group in server order.
     */
    @c_2("fields")
    private List<AdvertField> fields;

    @c_2("label")
    private String label;

    @c_2("name")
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
