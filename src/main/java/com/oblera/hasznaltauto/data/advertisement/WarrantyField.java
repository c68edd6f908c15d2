package com.oblera.hasznaltauto.data.advertisement;

import q6.c_2;

/**
 * Represent the advertisement warranty field data
 */
public class WarrantyField {

    /**
     * Primitive, so an absent value reads as 0.
     */
    @c_2("id")
    private long id;

    @c_2("nev")
    private String nev;

    /**
     * Expiry is kept as an unparsed string.
     */
    @c_2("lejar")
    private String expire;

    @c_2("url")
    private String url;

    @c_2("images")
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
