/*
 * Price display styles that Gson reads from snake_case strings, e.g. "primary_highlighted" becomes
 * PrimaryHighlighted.
 */
package com.oblera.hasznaltauto.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;

public enum PriceType {
    @SerializedName("primary")
    Primary, @SerializedName("primary_highlighted")
    PrimaryHighlighted, @SerializedName("secondary")
    Secondary, @SerializedName("secondary_basic")
    SecondaryBasic, @SerializedName("secondary_highlighted")
    SecondaryHighlighted, @SerializedName("inactive")
    Inactive, @SerializedName("link")
    Link;

    /**
     * Built once from values() in declaration order and shared, so getEntries returns the same
     * list on every call instead of cloning an array.
     */
    private static final EnumEntries<PriceType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PriceType> getEntries() {
        return $ENTRIES;
    }
}
