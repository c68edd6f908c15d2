package com.oblera.hasznaltauto.network.request;

import q6.c_2;

public class ModSearchNameRequest {

    /**
     * Serialized under the key "nev".
     */
    @c_2("nev")
    private final String name;

    public ModSearchNameRequest(String name) {
        this.name = name;
    }
}
