/*
 * Gson model of a user's profile: name, contact, address, opening-hours and consent fields, plus
 * nested metadata. Getters and setters expose only part of it. The boxed Boolean flags are unboxed
 * null-safely, so an absent JSON value reads as false. The account type comes from the trader
 * flag, and the account name from the metadata or the name.
 */
package com.oblera.hasznaltauto.data.user;

import android.text.TextUtils;

import com.oblera.hasznaltauto.manager.account.GrantType;

import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("nev")
    public String name;

    @SerializedName("emailcim")
    public String email;

    @SerializedName("telorszagkod1")
    private String phoneCountryCode;

    @SerializedName("userKorzetszam1")
    private String phoneProvider;

    @SerializedName("userTelefonszam1")
    private String phoneNumber;

    @SerializedName("cim")
    public String address;

    /**
     * Boxed so a missing "trader" key stays null; getGrantType treats null as a plain user.
     */
    @SerializedName("trader")
    private Boolean trader;

    @SerializedName("newsletter")
    private Boolean newsletter;

    @SerializedName("meta")
    private UserMetaData meta;

    @SerializedName("consents")
    public ConsentsDto consents;

    @SerializedName("megtekintheto")
    private String viewAddress;

    @SerializedName("internetcim")
    private String web;

    @SerializedName("nyitvahetkoznap")
    private String weekdays;

    @SerializedName("nyitvaszom")
    private String saturday;

    @SerializedName("nyitvavas")
    private String sunday;

    public ConsentsDto getConsents() {
        return consents;
    }

    public UserMetaData getMeta() {
        return meta;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public boolean isNewsletter() {
        return newsletter != null && newsletter;
    }

    /**
     * Example: trader true gives GrantType.trader, while false or null gives GrantType.user.
     */
    public GrantType getGrantType() {
        return trader != null && trader ? GrantType.trader : GrantType.user;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }

    /**
     * This boxed overload lets callers store null, which isNewsletter then reports as false.
     */
    public void setNewsletter(Boolean newsletter) {
        this.newsletter = newsletter;
    }

    public String getViewAddress() {
        return viewAddress;
    }

    public String getWeb() {
        return web;
    }

    /**
     * Returns the login email from the metadata when it is neither null nor empty, otherwise the
     * name; meta itself is dereferenced without a check, so it must be set.
     */
    public String getAccountName() {
        if (!TextUtils.isEmpty(meta.getLoginEmail())) {
            return meta.getLoginEmail();
        }

        return name;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getPhoneProvider() {
        return phoneProvider;
    }
}
