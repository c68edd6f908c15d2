package com.oblera.hasznaltauto.data.user;

import android.text.TextUtils;

import com.oblera.hasznaltauto.manager.account.GrantType;

import q6.c_2;

/**
 * Account data; the Boolean flags are nullable and getters treat null as false.
 */
public class UserData {

    @c_2("nev")
    public String name;

    @c_2("emailcim")
    public String email;

    @c_2("telorszagkod1")
    private String phoneCountryCode;

    @c_2("userKorzetszam1")
    private String phoneProvider;

    @c_2("userTelefonszam1")
    private String phoneNumber;

    @c_2("cim")
    public String address;

    /**
     * Boxed so a missing key stays null; getGrantType maps null to the user grant.
     */
    @c_2("trader")
    private Boolean trader;

    @c_2("newsletter")
    private Boolean newsletter;

    @c_2("meta")
    private UserMetaData meta;

    @c_2("consents")
    public ConsentsDto consents;

    @c_2("megtekintheto")
    private String viewAddress;

    @c_2("internetcim")
    private String web;

    @c_2("nyitvahetkoznap")
    private String weekdays;

    @c_2("nyitvaszom")
    private String saturday;

    @c_2("nyitvavas")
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
        // Null-safe unboxing: absent or null means not subscribed.
        return newsletter != null && newsletter;
    }

    public GrantType getGrantType() {
        // Only an explicit true yields the trader grant; false or null gives user.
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

    /**
     * Both overloads exist so callers can pass either a primitive or a nullable Boolean.
     */
    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }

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
     * Prefers the login email from meta and falls back to the name when it is null or empty.
     * Throws if meta itself is null.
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
