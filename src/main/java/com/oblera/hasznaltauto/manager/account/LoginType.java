/*
 * Sign-in methods, each read and written by Gson under a lowercase name identical to its constant,
 * for example basic.
 */
package com.oblera.hasznaltauto.manager.account;

import com.google.gson.annotations.SerializedName;

public enum LoginType {
    @SerializedName("none")
    none,
    @SerializedName("basic")
    basic,
    @SerializedName("facebook")
    facebook,
    @SerializedName("google")
    google,
    @SerializedName("apple")
    apple
}
