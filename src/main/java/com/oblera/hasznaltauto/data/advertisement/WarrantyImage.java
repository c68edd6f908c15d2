package com.oblera.hasznaltauto.data.advertisement;

import q6.c_2;

/**
 * Represent the advertisement warranty images
 */
public class WarrantyImage {

    /**
     * Image for the result list, mapped from "talalati".
     */
    @c_2("talalati")
    private String forList;

    /**
     * Image for the detail page, mapped from "adatlap".
     */
    @c_2("adatlap")
    private String forDetail;

    /**
     * Getter for the detail page image
     *
     * @return forDetail
     */
    public String getForDetail() {
        return forDetail;
    }

    /**
     * Getter for the list image
     *
     * @return forList
     */
    public String getForList() {
        return forList;
    }
}
