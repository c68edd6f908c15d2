package com.oblera.hasznaltauto.network.request;

import i6.c_2;

public class RegisterRequest  {
    @c_2("felhasznalo")
    private String email;
    @c_2("nev")
    private String name;
    @c_2("jelszo2")
    private String psw2;
    @c_2("jelszo")
    private String psw;
    @c_2("telepulesId")
    private long cityId;
    @c_2("aszf")
    private boolean aszf;
    @c_2("hirlevel")
    private boolean newsLetter;

    /**
     * Stores every argument as given, with no null or format checks.
     */
    public RegisterRequest(String email, String name, String psw2, long cityId, boolean aszf, boolean newsLetter) {
        this.email = email;
        this.name = name;
        this.psw2 = psw2;
        // Both password fields take the same argument, so the two values always match; there is no
        // separate confirmation input.
        this.psw = psw2;
        this.cityId = cityId;
        this.aszf = aszf;
        this.newsLetter = newsLetter;
    }
}
