/*
 * Vehicle history providers that Gson reads from the lowercase names in SerializedName, each
 * carrying the same string in value.
 */
package com.oblera.hasznaltauto.data.ad;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

public enum VehicleHistoryProvider {
    @SerializedName("carvertical")
    CARVERTICAL("carvertical"),

    @SerializedName("totalcar")
    TOTALCAR("totalcar");

    /**
     * Built once from values(), so getEntries returns the same Kotlin EnumEntries list on every
     * call.
     */
    private static final EnumEntries<VehicleHistoryProvider> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    VehicleHistoryProvider(String value) {
        this.value = value;
    }

    public static EnumEntries<VehicleHistoryProvider> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
