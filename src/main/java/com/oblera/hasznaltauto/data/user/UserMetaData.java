package com.oblera.hasznaltauto.data.user;

import q6.c_2;

/**
 * Extra account details; primitives default to false or 0 when their keys are missing.
 */
public class UserMetaData {

    /**
     * Contains the extra details about the user
     */

    @c_2("aszfElfogadva")
    private boolean terms;

    @c_2("hirdetesDarabszam")
    private int adsCount;

    @c_2("parkoloDarabszam")
    private int parkingCount;

    /**
     * Read as a long, unlike the String-typed partner code in TraderListItem.
     */
    @c_2("partnerkod")
    private long userId;

    @c_2("nagyitoAllapot")
    private boolean magnifyState;

    @c_2("partner")
    private boolean partner;

    @c_2("extra")
    private boolean extra;

    @c_2("felhasznalo")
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
