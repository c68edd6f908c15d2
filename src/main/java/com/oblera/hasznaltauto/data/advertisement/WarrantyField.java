package com.oblera.hasznaltauto.data.advertisement;

import com.google.gson.annotations.SerializedName;

/**
 * Represent the advertisement warranty field data
 */
public class WarrantyField {

    /**
     * Primitive, so an absent value reads as 0.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("nev")
    private String nev;

    /**
     * Expiry is kept as an unparsed string.
     */
    @SerializedName("lejar")
    private String expire;

    @SerializedName("url")
    private String url;

    @SerializedName("images")
    private WarrantyImage images;


    /**
     * Getter for the expiration date of the warranty
     *
     * @return expire
     */
    public String getExpire() {
        return expire;
    }

    /**
     * Getter for the images
     *
     * @return images
     */
    public WarrantyImage getImages() {
        return images;
    }

    /**
     * Getter for the warranty name
     *
     * @return nev
     */
    public String getNev() {
        return nev;
    }

    /**
     * Getter for the warranty details URL
     *
     * @return url
     */
    public String getUrl() {
        return url;
    }
}
