package com.oblera.hasznaltauto.data.advertisement;

import com.oblera.hasznaltauto.enums.ContactType;

import com.google.gson.annotations.SerializedName;

/**
 * Represent Advertisement Field
 * inside {@link AdvertGroup} or {@link AdvertContact}
 */
public class AdvertField {

    /**
     * Used both for data group fields and contact fields.
     */
    @SerializedName("label")
    private String label;

    @SerializedName("name")
    private String name;

    /**
     * Compared against ContactType values to pick out phones and the ad code; may be null for
     * fields that carry none.
     */
    @SerializedName("type")
    private ContactType type;

    /**
     * Kept as text; Ad.getAdCode parses it as an integer for advCode fields.
     */
    @SerializedName("value")
    private String value;


    /**
     * Getter for the advertisement data group field Label
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Getter for the advertisement data group field Name
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Getter for the advertisement data group field Type
     *
     * @return type
     */
    public ContactType getType() {
        return type;
    }

    /**
     * Getter for the advertisement data group field Value
     *
     * @return value
     */
    public String getValue() {
        return value;
    }
}
