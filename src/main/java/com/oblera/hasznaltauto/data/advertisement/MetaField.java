package com.oblera.hasznaltauto.data.advertisement;

import com.oblera.hasznaltauto.data.LabelBool;
import com.oblera.hasznaltauto.data.LabelValue;

import com.google.gson.annotations.SerializedName;

/**
 * Represent additional advertisement meta data
 * inside {@link AdvertMeta}
 */
public class MetaField {

    @SerializedName("magan")
    private LabelBool individual; // is the seller private

    @SerializedName("hdNagyitoaktiv")
    private LabelBool hdMagnifyingActive; // HD magnifier active

    @SerializedName("hdKepekAktiv")
    private LabelBool hdActive; // HD images active

    @SerializedName("partnerkod")
    private LabelValue traderId; // id of the trader, who create the advertisement

    @SerializedName("customtarget")
    private LabelValue customTarget;

    @SerializedName("parkolo")
    private LabelBool parking; // has a parking place

    @SerializedName("parkoloMegjegyzes")
    private LabelValue parkingComment; // parking note

    @SerializedName("zipCode")
    private LabelValue zipCode; // postal code

    @SerializedName("city")
    private LabelValue city;

    @SerializedName("region")
    private LabelValue region;

    @SerializedName("kategoriaNev")
    private LabelValue categoryName;

    @SerializedName("seoH1")
    private LabelValue seoH1;

    @SerializedName("seoUrl")
    private LabelValue seoUrl;


    /**
     * Getter for the advertisement category name
     *
     * @return categoryName (or empty string)
     */
    public String getCategoryName() {
        // Text getters return an empty string instead of null when the block is missing, but may
        // still return null if the block has no value.
        return categoryName == null ? "" : categoryName.getValue();
    }

    /**
     * Getter for the advertisement city
     *
     * @return city
     */
    public String getCity() {
        return city == null ? "" : city.getValue();
    }

    /**
     * Getter for the advertisement custom target
     *
     * @return customTarget (or empty string)
     */
    public String getCustomTarget() {
        return customTarget == null ? "" : customTarget.getValue();
    }

    /**
     * Getter for the advertisement individual boolean
     *
     * @return individual
     */
    public boolean getIndividual() {
        // A missing flag counts as false.
        return individual != null && individual.getValue();
    }

    /**
     * Getter for the advertisement parking boolean
     *
     * @return parking
     */
    public boolean getParking() {
        return parking != null && parking.getValue();
    }

    /**
     * Getter for the parking note
     *
     * @return parkingComment (or empty string)
     */
    public String getParkingComment() {
        return parkingComment == null ? "" : parkingComment.getValue();
    }

    /**
     * Getter for the advertisement region
     *
     * @return region
     */
    public String getRegion() {
        return region == null ? "" : region.getValue();
    }

    /**
     * Getter for the advertisement SEO heading
     *
     * @return seoH1
     */
    public LabelValue getSeoH1() {
        // Unlike the text getters, the SEO and trader values are returned as the raw LabelValue
        // and may be null.
        return seoH1;
    }

    /**
     * Getter for the advertisement SEO url
     *
     * @return seoUrl
     */
    public LabelValue getSeoUrl() {
        return seoUrl;
    }

    /**
     * Getter for the advertisement trader
     *
     * @return traderId
     */
    public LabelValue getTraderId() {
        return traderId;
    }

    /**
     * Getter for the advertisement zip code
     *
     * @return zipCode
     */
    public String getZipCode() {
        return zipCode == null ? "" : zipCode.getValue();
    }

    /**
     * Check the necessity of "hd" label
     *
     * @return exist or not the field
     */
    public boolean hasHd() {
        // HD counts as active when either the magnifier flag or the HD images flag is true; a
        // missing flag counts as false.
        return (hdMagnifyingActive != null && hdMagnifyingActive.getValue()) || (hdActive != null && hdActive.getValue());
    }
}
