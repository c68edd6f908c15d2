package com.oblera.hasznaltauto.data.advertisement;

import com.google.gson.annotations.SerializedName;

/**
 * Represent the advertisement warranty images
 */
public class WarrantyImage {

    /**
     * Image for the result list, mapped from "talalati".
     */
    @SerializedName("talalati")
    private String forList;

    /**
     * Image for the detail page, mapped from "adatlap".
     */
    @SerializedName("adatlap")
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
