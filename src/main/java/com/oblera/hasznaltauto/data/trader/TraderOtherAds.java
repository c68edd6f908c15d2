package com.oblera.hasznaltauto.data.trader;

import com.oblera.hasznaltauto.data.LabelValue;

import java.util.List;

import q6.c_2;

/**
 * Contains the ads of a trader
 */
public class TraderOtherAds {

    /**
     * Label of the other-ads block, read from "label".
     */
    @c_2("label")
    public String label;

    /**
     * Contains the fields of the ads
     */
    @c_2("fields")
    public List<LabelValue> fields;

}
