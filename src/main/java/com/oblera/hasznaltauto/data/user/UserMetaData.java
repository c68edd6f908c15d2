/*
 * Gson model of extra account metadata such as terms acceptance, ad and parking counts, user id
 * and several flags; only the login email, user id and partner flag have getters.
 */
package com.oblera.hasznaltauto.data.user;

import com.google.gson.annotations.SerializedName;

public class UserMetaData {

    /**
     * Contains the extra details about the user
     */

    @SerializedName("aszfElfogadva")
    private boolean terms;

    @SerializedName("hirdetesDarabszam")
    private int adsCount;

    @SerializedName("parkoloDarabszam")
    private int parkingCount;

    /**
     * Primitive long, so a missing "partnerkod" key leaves getUserId returning 0.
     */
    @SerializedName("partnerkod")
    private long userId;

    @SerializedName("nagyitoAllapot")
    private boolean magnifyState;

    @SerializedName("partner")
    private boolean partner;

    @SerializedName("extra")
    private boolean extra;

    @SerializedName("felhasznalo")
    private String loginEmail;

    public String getLoginEmail() {
        return loginEmail;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isPartner() {
        return partner;
    }
}
