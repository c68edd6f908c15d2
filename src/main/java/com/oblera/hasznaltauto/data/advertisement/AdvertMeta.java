package com.oblera.hasznaltauto.data.advertisement;

import com.google.gson.annotations.SerializedName;

/**
 * Represent the advertisement meta data
 */
public class AdvertMeta {

    @SerializedName("label")
    private String label;

    /**
     * Primitive, so an absent value reads as 0.
     */
    @SerializedName("accountId")
    private long accountId;

    /**
     * May be null; Ad.hasHd checks this before use.
     */
    @SerializedName("fields")
    private MetaField fields;


    /**
     * Getter for the advertisement account ID
     *
     * @return account Id
     */
    public long getAccountId() {
        return accountId;
    }

    /**
     * Getter for the advertisement meta fields
     *
     * @return fields
     */
    public MetaField getFields() {
        return fields;
    }

    /**
     * Getter for the meta fields box title
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }
}
