package com.oblera.hasznaltauto.data.trader;

import java.util.List;

import q6.c_2;

/**
 * Trader contact block: a label plus name/photo entries.
 */
public class TraderContactInfo {

    @c_2("label")
    public String label;

    /**
     * Contains the name and photo of the trader
     */
    @c_2("fields")
    public List<NamePhoto> fields;
}
