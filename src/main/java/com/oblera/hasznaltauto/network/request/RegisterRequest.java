/*
 * Gson request body with seven private fields, all set once by the constructor and serialized
 * under the annotated keys.
 */
package com.oblera.hasznaltauto.network.request;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest  {
    @SerializedName("felhasznalo")
    private String email;
    @SerializedName("nev")
    private String name;
    @SerializedName("jelszo2")
    private String psw2;
    @SerializedName("jelszo")
    private String psw;
    @SerializedName("telepulesId")
    private long cityId;
    @SerializedName("aszf")
    private boolean aszf;
    @SerializedName("hirlevel")
    private boolean newsLetter;

    public RegisterRequest(String email, String name, String psw2, long cityId, boolean aszf, boolean newsLetter) {
        this.email = email;
        this.name = name;
        this.psw2 = psw2;
        // The single password argument is written to both password fields, so jelszo and jelszo2
        // always carry the same value.
        this.psw = psw2;
        this.cityId = cityId;
        this.aszf = aszf;
        this.newsLetter = newsLetter;
    }
}
