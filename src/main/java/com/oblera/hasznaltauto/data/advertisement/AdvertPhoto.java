package com.oblera.hasznaltauto.data.advertisement;

import com.oblera.hasznaltauto.data.Image;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Represent the advertisement photo data
 */
public class AdvertPhoto {

    /**
     * The JSON key is "fields" although the Java name is images.
     */
    @SerializedName("fields")
    private ArrayList<Image> images;

    @SerializedName("label")
    private String label;


    /**
     * Getter for the advertisement images
     *
     * @return images
     */
    public ArrayList<Image> getImages() {
        return images;
    }

    /**
     * Getter for the images box title
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }
}
