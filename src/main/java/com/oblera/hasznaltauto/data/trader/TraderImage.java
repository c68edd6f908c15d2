package com.oblera.hasznaltauto.data.trader;

import com.google.gson.annotations.SerializedName;

/**
 * Contains the images of the trader
 */
public class TraderImage {

    /**
     * Contains the photos of the company
     */
    @SerializedName("cegfoto")
    public CompanyPhoto companyPhoto;
}
