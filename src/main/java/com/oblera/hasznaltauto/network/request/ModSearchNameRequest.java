/*
 * Immutable request body holding a single name, serialized under the key nev.
 */
package com.oblera.hasznaltauto.network.request;

import com.google.gson.annotations.SerializedName;

public class ModSearchNameRequest {

    @SerializedName("nev")
    private final String name;

    public ModSearchNameRequest(String name) {
        this.name = name;
    }
}
