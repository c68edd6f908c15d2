/*
 * Three-valued enum (LEFT, RIGHT, BOTH) whose getEntries returns a Kotlin EnumEntries list built
 * once from values().
 */
package com.oblera.hasznaltauto.features.comparison.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccessoryMarker {
    LEFT,
    RIGHT,
    BOTH;

    private static final EnumEntries<AccessoryMarker> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AccessoryMarker> getEntries() {
        return ENTRIES;
    }
}
