/*
 * Contact field kinds. Each constant's SerializedName equals its own name, so Gson maps JSON
 * strings such as "phone" one-to-one.
 */
package com.oblera.hasznaltauto.enums;

import com.google.gson.annotations.SerializedName;

public enum ContactType {
    @SerializedName("address")
    address, @SerializedName("phone")
    phone, @SerializedName("email")
    email, @SerializedName("advCode")
    advCode, @SerializedName("web")
    web, @SerializedName("time")
    time, @SerializedName("career")
    career, @SerializedName("distance")
    distance, @SerializedName("name")
    name
}
