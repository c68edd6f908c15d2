package com.oblera.hasznaltauto.data.advertisement;

import q6.c_2;

/**
 * Represent the advertisement meta data
 */
public class AdvertMeta {

    @c_2("label")
    private String label;

    /**
     * Primitive, so an absent value reads as 0.
     */
    @c_2("accountId")
    private long accountId;

    /**
     * May be null; Ad.hasHd checks this before use.
     */
    @c_2("fields")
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
